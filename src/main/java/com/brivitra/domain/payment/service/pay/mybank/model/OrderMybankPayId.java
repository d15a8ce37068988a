/*
 * Wraps a long as an OrderMybankPayId by passing it unchanged to LongIdentity.
 */
package com.brivitra.domain.payment.service.pay.mybank.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 网商订单号
 *
 */
public class OrderMybankPayId extends LongIdentity {
    public OrderMybankPayId(long id) {
        super(id);
    }
}
