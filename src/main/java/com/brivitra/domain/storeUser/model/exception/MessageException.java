/*
 * Store user message exception carrying a caller-given error code and message unchanged.
 */
package com.brivitra.domain.storeUser.model.exception;

import com.brivitra.commons.exception.BaseException;

public class MessageException extends BaseException {
    public MessageException(String errCode, String errMessage) {
        super(errCode, errMessage);
    }
}
