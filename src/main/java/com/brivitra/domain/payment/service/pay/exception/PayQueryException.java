/*
 * Raised when an order query fails; it carries the fixed code 001000.
 */
package com.brivitra.domain.payment.service.pay.exception;

import com.brivitra.commons.exception.BaseException;

public class PayQueryException extends BaseException {
    public PayQueryException (){
        super("001000","查询订单失败");
    }
}
