/*
 * Value object for how a payment is made: the pay channel, the entry point and an optional pay
 * type that may be null.
 */
package com.brivitra.domain.settlement.model;

import com.brivitra.domain.PayChannelId;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.domain.shared.model.PayType;

import org.springframework.util.Assert;

/**
 * 值对象
 */

public class Pay {
    private PayChannelId payChannelId; //支付渠道
    private PayEntry payEntry; //交易入口
    private PayType payType; //支付方式

    /**
     * Channel and entry are required, and Spring's Assert throws IllegalArgumentException if
     * either is null; the pay type may be null.
     */
    public Pay(PayChannelId payChannelId, PayEntry payEntry, PayType payType) {
        Assert.notNull(payChannelId,"支付渠道不能为空");
        Assert.notNull(payEntry,"支付入口不能为空");
        this.payChannelId = payChannelId;
        this.payEntry = payEntry;
        this.payType = payType;
    }

    public PayChannelId getPayChannelId() {
        return payChannelId;
    }

    public PayEntry getPayEntry() {
        return payEntry;
    }

    public PayType getPayType() {
        return payType;
    }

    public void setPayChannelId(PayChannelId payChannelId) {
        this.payChannelId = payChannelId;
    }

    public void setPayEntry(PayEntry payEntry) {
        this.payEntry = payEntry;
    }

    public void setPayType(PayType payType) {
        this.payType = payType;
    }

    /**
     * Leaves all fields null and skips those checks.
     */
    public Pay() {
    }
}
