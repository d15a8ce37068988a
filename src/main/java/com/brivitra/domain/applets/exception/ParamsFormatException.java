/*
 * Signals a badly formatted parameter under code 090008; the caller supplies the message text.
 */
package com.brivitra.domain.applets.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * 参数格式异常
 */
public class ParamsFormatException extends BaseException {

    public ParamsFormatException(String errMessage) {
        super("090008",errMessage);
    }
}
