/*
 * Passes a code and message chosen by the caller unchanged to BaseException, so any error can be
 * raised.
 */
package com.brivitra.privileges.domain.identityaccess.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * 异常信息错误
 */
public class MessageException extends BaseException {

    public MessageException(String errCode, String errMessage){
        super(errCode,errMessage);
    }
}
