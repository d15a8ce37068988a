/*
 * Typed long identifier for a pre-authorization order payment, passed unchanged to the
 * LongIdentity constructor.
 */
package com.brivitra.domain.payment.service.pay.alipayfundauth.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 预授权订单支付Id
 */
public class OrderAuthorizationPayId extends LongIdentity {

    /**
     *
     * 预授权订单支付Id
     */
    public OrderAuthorizationPayId(long id) {
        super(id);
    }
}
