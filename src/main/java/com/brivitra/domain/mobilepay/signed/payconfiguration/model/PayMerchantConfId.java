/*
 * Typed long identity for PayMerchantConf.
 */
package com.brivitra.domain.mobilepay.signed.payconfiguration.model;

import com.brivitra.dddbase.LongIdentity;

public class PayMerchantConfId extends LongIdentity {

    public PayMerchantConfId(long id) {
        super(id);
    }
}
