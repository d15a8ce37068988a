/*
 * Payment order id: a LongIdentity subtype built from one long.
 */
package com.brivitra.domain.pay.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 发起支付订单ID
 */
public class OrderPayId extends LongIdentity {

    public OrderPayId(long id) {
        super(id);
    }
}
