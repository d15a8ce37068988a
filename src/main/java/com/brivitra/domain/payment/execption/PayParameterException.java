/*
 * Parameter error with code 000300. The no-argument constructor uses the default "参数异常" text, and
 * the other uses the caller's message.
 */
package com.brivitra.domain.payment.execption;

import com.brivitra.commons.exception.BaseException;

/**
 * <p>支付参数异常
 *
 */

public class PayParameterException extends BaseException {

    public PayParameterException() {
        super("000300", "参数异常");
    }

    public PayParameterException(String errMessage) {
        super("000300", errMessage);
    }
}
