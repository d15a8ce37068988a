/*
 * Wraps a Long key as a typed Alipay signing id through LongIdentity.
 */
package com.brivitra.domain.mobilepay.signed.ali.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 支付宝签约Id
 */
public class AliPayMerchantId extends LongIdentity {

    public AliPayMerchantId(Long id) {
        super(id);
    }
}
