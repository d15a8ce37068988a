/*
 * Error with fixed code 001000 for a failed order query; RefundFailedException uses the same code.
 */
package com.brivitra.domain.payment.execption;

import com.brivitra.commons.exception.BaseException;

/**
 * <p>支付查询异常
 *
 */

public class PayQueryException extends BaseException {
    public PayQueryException() {
        super("001000", "查询订单失败");
    }
}
