/*
 * Chooses whether an order query targets a payment or a refund.
 */
package com.brivitra.domain.payment.orderpay.model;

/**
 * 订单查询类型
 */
public enum OrderQueryType {
    ORDER_PAY,
    ORDER_REFUND
}
