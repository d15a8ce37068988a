/*
 * Refund error with code 001000, the same code as PayQueryException, so only the class tells them
 * apart. It uses a default or a caller-supplied message.
 */
package com.brivitra.domain.payment.execption;

import com.brivitra.commons.exception.BaseException;

public class RefundFailedException extends BaseException {

    public RefundFailedException() {
        super("001000", "退款失败");
    }

    public RefundFailedException(String msg) {
        super("001000", msg);
    }
}
