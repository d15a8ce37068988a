/*
 * Long-backed identity for merchant configs; takes a boxed Long, unlike SignBestMerchantId and
 * SignBestMerchantAuditMessageId, which take long.
 */
package com.brivitra.domain.mobilepay.signed.bestpay.model;

import com.brivitra.dddbase.LongIdentity;

public class SignBestMerchantMerchantConfigId extends LongIdentity {

    public SignBestMerchantMerchantConfigId(Long id) {
        super(id);
    }
}
