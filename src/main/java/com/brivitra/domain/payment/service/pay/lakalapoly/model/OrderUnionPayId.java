/*
 * Wraps a long as an OrderUnionPayId by passing it unchanged to LongIdentity.
 */
package com.brivitra.domain.payment.service.pay.lakalapoly.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 银联二维码支付订单id
 *
 */
public class OrderUnionPayId extends LongIdentity {
    public OrderUnionPayId(long id) {
        super(id);
    }
}
