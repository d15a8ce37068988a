/*
 * Reports that a redirect address does not exist, with an error code supplied by the caller.
 */
package com.brivitra.domain.application.exception;

import com.brivitra.commons.exception.BaseException;

public class OtherException extends BaseException {
    public OtherException(String errCode, String errMessage) {
        super(errCode,"重定向地址不存在");
    }
}
