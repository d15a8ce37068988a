/*
 * Holds the payment channel, entry and optional pay type that key a fee rate setting; the
 * three-argument constructor rejects a null channel or entry, but the setters and the empty
 * constructor do not check anything.
 */
package com.brivitra.promote.domain.settlement.model;

import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.domain.shared.model.PayType;
import com.brivitra.promote.domain.PayChannelId;

import org.springframework.util.Assert;

// 支付相关信息

public class Pay{
    private PayChannelId payChannelId;
    private PayEntry payEntry;
    /**
     * May be null; the repository lookups treat a null pay type as a separate key.
     */
    private PayType payType;

    public Pay(PayChannelId payChannelId, PayEntry payEntry, PayType payType) {
        Assert.notNull(payChannelId, "支付渠道不能为空");
        Assert.notNull(payEntry, "支付入口不能为空");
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

    public Pay() {
    }
}
