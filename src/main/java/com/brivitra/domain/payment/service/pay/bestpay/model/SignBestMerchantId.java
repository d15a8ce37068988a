/*
 * Typed long identifier for a BestPay signing record, passed unchanged to the LongIdentity
 * constructor.
 */
package com.brivitra.domain.payment.service.pay.bestpay.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 翼支付签约信息Id
 */
public class SignBestMerchantId extends LongIdentity {

    /**
     *
     * 翼支付签约信息Id
     */
    public SignBestMerchantId(long id) {
        super(id);
    }

}
