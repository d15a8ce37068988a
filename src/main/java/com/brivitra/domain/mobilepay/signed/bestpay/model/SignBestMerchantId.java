/*
 * Long-backed identity for signing application records.
 */
package com.brivitra.domain.mobilepay.signed.bestpay.model;

import com.brivitra.dddbase.LongIdentity;

public class SignBestMerchantId extends LongIdentity {

    public SignBestMerchantId(long id) {
        super(id);
    }
}
