/*
 * Typed wrapper for a Best Pay signed store's Long key, built through LongIdentity.
 */
package com.brivitra.domain.mobilepay.signed.bestpay.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 翼支付签约门店Id
 */
public class SignBestMerchantStoreId extends LongIdentity {

    public SignBestMerchantStoreId(Long id) {
        super(id);
    }
}
