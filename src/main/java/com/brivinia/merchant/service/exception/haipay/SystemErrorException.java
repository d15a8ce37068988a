/*
 * Signals a system error; all three constructors use code 100 and differ only in the message and
 * cause they pass on.
 */
package com.brivinia.merchant.service.exception.haipay;

import com.brivitra.commons.exception.BaseException;

/**
 * @Description: 系统错误，需要用到errMessage
 */
public class SystemErrorException extends BaseException {
    public SystemErrorException(String errMessage) {
        super("100", errMessage);
    }

    /**
     * Passes the underlying cause on, so its stack trace stays attached.
     */
    public SystemErrorException(String errMessage, Throwable e) {
        super("100", errMessage, e);
    }

    /**
     * Uses a generic system error message when only the cause is known.
     */
    public SystemErrorException(Throwable e) {
        super("100", "系统错误", e);
    }
}
