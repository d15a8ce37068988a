/*
 * Typed long identifier for a BestPay merchant record, passed unchanged to the LongIdentity
 * constructor.
 */
package com.brivitra.domain.payment.service.pay.bestpay.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 翼支付商户Id
 */
public class BestPayMerchantId extends LongIdentity {

    /**
     * 翼支付商户Id
     */
    public BestPayMerchantId(long id) {
        super(id);
    }

}
