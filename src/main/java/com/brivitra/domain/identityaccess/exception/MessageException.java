/*
 * Carries whatever error code and message the caller supplies, passing both unchanged to
 * BaseException.
 */
package com.brivitra.domain.identityaccess.exception;

import com.brivitra.commons.exception.BaseException;

public class MessageException  extends BaseException {

    public MessageException(String errCode, String errMessage) {
        super(errCode, errMessage);
    }
}
