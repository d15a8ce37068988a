/*
 * Holds one merchant's binding of a pay type and a pay entry to a pay channel. The constructor
 * sets all four fields and only getters follow, so they never change afterwards. The constructor
 * assigns no id, and PayMerchantConfRepository.update reads one, so it must be set before an
 * update.
 */
package com.brivitra.domain.mobilepay.signed.payconfiguration.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.domain.mobilepay.signed.channel.model.PayChannelId;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.domain.shared.model.PayType;

/**
 * 支付商户配置
 *
 */
public class PayMerchantConf extends Entity<PayMerchantConfId> {

    private PayType payType;
    private PayEntry payEntry;
    private PayChannelId payChannelId;
    private MerchantId merchantId;

    public PayMerchantConf( PayType payType, PayEntry payEntry, PayChannelId payChannelId, MerchantId merchantId) {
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
