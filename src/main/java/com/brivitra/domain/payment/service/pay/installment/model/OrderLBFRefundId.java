/*
 * Wraps a long as an OrderLBFRefundId by passing it unchanged to the LongIdentity constructor.
 */
package com.brivitra.domain.payment.service.pay.installment.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 乐百分退款订单 id
 *
 */
public class OrderLBFRefundId extends LongIdentity {
    public OrderLBFRefundId(long id) {
        super(id);
    }
}
