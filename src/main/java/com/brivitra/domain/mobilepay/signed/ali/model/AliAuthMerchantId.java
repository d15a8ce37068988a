/*
 * Typed long key for AliAuthMerchant; the repository wraps each row's primary key in it.
 */
package com.brivitra.domain.mobilepay.signed.ali.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 【聚合商户】支付宝预授权签约商户Id
 */
public class AliAuthMerchantId extends LongIdentity {

    public AliAuthMerchantId(long id) {
        super(id);
    }
}
