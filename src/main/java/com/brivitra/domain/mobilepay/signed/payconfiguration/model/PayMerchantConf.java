/*
 * Holds one merchant's payment setting: which pay type, through which pay entry, is routed to
 * which pay channel for that merchant. The four values are set only by the constructor and read
 * through getters, with no setters, so a changed setting is stored as a new instance.
 */
package com.brivitra.domain.mobilepay.signed.payconfiguration.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.mobilepay.signed.channel.model.PayChannelId;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.domain.shared.model.PayType;
import com.brivitra.merchant.domain.model.MerchantId;

/**
 * 支付配置-商户支付配置
 *
 **/
public class PayMerchantConf extends Entity<PayMerchantConfId> {

    private PayType payType;
    private PayEntry payEntry;
    private PayChannelId payChannelId;
    private MerchantId merchantId;

    public PayMerchantConf(PayType payType, PayEntry payEntry, PayChannelId payChannelId, MerchantId merchantId) {
        this.payType = payType;
        this.payEntry = payEntry;
        this.payChannelId = payChannelId;
        this.merchantId = merchantId;
    }

    public PayType getPayType() {
        return payType;
    }

    public PayEntry getPayEntry() {
        return payEntry;
    }

    public PayChannelId getPayChannelId() {
        return payChannelId;
    }

    public MerchantId getMerchantId() {
        return merchantId;
    }
}
