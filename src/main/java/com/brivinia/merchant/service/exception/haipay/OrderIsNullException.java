/*
 * Signals a missing order with fixed error code 308 and a fixed message.
 */
package com.brivinia.merchant.service.exception.haipay;

import com.brivitra.commons.exception.BaseException;

/**
 * @Description: 订单不存在
 */
public class OrderIsNullException extends BaseException {
    public OrderIsNullException() {
        super("308", "订单不存在");
    }
}
