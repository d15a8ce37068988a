/*
 * Refund order id: a LongIdentity subtype built from one long.
 */
package com.brivitra.domain.pay.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 退款订单ID
 */
public class OrderRefundId extends LongIdentity {

    public OrderRefundId(long id) {
        super(id);
    }
}
