/*
 * Signals a duplicate order number under code 307, asking the caller to retry with another number.
 */
package com.brivinia.merchant.service.exception.haipay;

import com.brivitra.commons.exception.BaseException;

/**
 * @Description: 订单号唯一性校验
 */
public class OrderNumberUniquenessException extends BaseException {
    public OrderNumberUniquenessException() {
        super("307", "订单号必须唯一,请更换后重试");
    }
}
