/*
 * Typed long identifier for a Chinaums order payment, passed unchanged to the LongIdentity
 * constructor.
 */
package com.brivitra.domain.payment.service.pay.chinaums.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 银联商务订单支付Id
 */
public class OrderChinaumsPayId extends LongIdentity {

    /**
     *
     * 银联商务订单支付Id
     */
    public OrderChinaumsPayId(long id) {
        super(id);
    }

}
