/*
 * Typed long identifier for a merchant's Chinaums signing record, passed unchanged to the
 * LongIdentity constructor.
 */
package com.brivitra.domain.payment.service.pay.chinaums.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 签约银联商务商户Id
 */
public class SignChinaumsMerchantId extends LongIdentity {

    /**
     *
     *  签约银联商务商户Id
     */
    public SignChinaumsMerchantId(long id) {
        super(id);
    }

}
