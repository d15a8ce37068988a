/*
 * Refund failure under the fixed code 001000. It uses either a default "refund failed" message or
 * one supplied by the caller.
 */
package com.brivitra.domain.payment.service.pay.exception;

import com.brivitra.commons.exception.BaseException;

public class RefundFailedException extends BaseException {

    public RefundFailedException() {
        super("001000","退款失败");
    }

    public RefundFailedException(String msg) {
        super("001000", msg);
    }

}
