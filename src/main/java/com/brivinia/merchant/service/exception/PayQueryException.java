/*
 * Reports a failed order query with code 001000 and a fixed message.
 */
package com.brivinia.merchant.service.exception;

import com.brivitra.commons.exception.BaseException;

public class PayQueryException extends BaseException {

    public PayQueryException() {
        super("001000", "查询订单失败");
    }
}
