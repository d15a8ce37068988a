/*
 * Typed long identifier for a merchant's Alipay pre-authorization signing record, passed unchanged
 * to LongIdentity.
 */
package com.brivitra.domain.payment.service.pay.alipayfundauth.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 预授权支付宝签约信息Id
 */
public class SignAliAuthMerchantId extends LongIdentity {

    /**
     *
     * 预授权支付宝签约信息Id
     */
    public SignAliAuthMerchantId(long id) {
        super(id);
    }

}
