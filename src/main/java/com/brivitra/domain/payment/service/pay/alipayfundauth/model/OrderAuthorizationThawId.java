/*
 * Typed long identifier for a pre-authorization order thaw (unfreeze) record, passed unchanged to
 * LongIdentity.
 */
package com.brivitra.domain.payment.service.pay.alipayfundauth.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 预授权订单解冻Id
 */
public class OrderAuthorizationThawId extends LongIdentity {

    /**
     *
     * 预授权订单解冻Id
     */
    public OrderAuthorizationThawId(long id) {
        super(id);
    }

}
