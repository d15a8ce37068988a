/*
 * Typed long identifier for a payment merchant channel, passed unchanged to the LongIdentity
 * constructor.
 */
package com.brivitra.domain.payment.service.pay.apply.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 支付商户渠道Id
 */
public class PayMerchantChannelId extends LongIdentity {

    /**
     *
     * 支付商户渠道Id
     */
    public PayMerchantChannelId(long id) {
        super(id);
    }

}
