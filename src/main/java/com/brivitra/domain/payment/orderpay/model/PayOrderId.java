/*
 * Typed long identity whose constructor only forwards the value to LongIdentity.
 */
package com.brivitra.domain.payment.orderpay.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 订单id
 */
public class PayOrderId extends LongIdentity {
    public PayOrderId(long id) {
        super(id);
    }
}
