/*
 * Holds an order number string. createOrderNumber returns a fresh object with a newly generated
 * number and leaves the receiver's own number unchanged, so its result must be used.
 */
package com.brivitra.domain.payment.service.pay.payment.model.payorder;

import com.brivitra.domain.payment.utils.IdGeneratorUtils;

/**
 * 订单编号
 */
public class PayOrderNumber {

    private String orderNumber;

    public PayOrderNumber() {
    }

    public PayOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    /**
     * 生成新的订单编号
     */
    public PayOrderNumber createOrderNumber() {
        return new PayOrderNumber(IdGeneratorUtils.generate18BitOrderNumber());
    }

    public String getOrderNumber() {
        return orderNumber;
    }
}
