/*
 * Holds an audit message tied to a merchant and a pay channel, recorded with its creator and two
 * timestamps. The four-argument constructor fills the content and stamps both times to now, while
 * the no-argument one leaves every field null. Only the two timestamps have setters, so the
 * content fields stay as constructed.
 */
package com.brivitra.domain.mobilepay.audit.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.merchant.domain.model.MerchantId;

import java.util.Date;

public class SignAuditMSg extends Entity<SignAuditMSgId> {
    private MerchantId merchantId;
    private Integer payChannelId;
    private String message;
    private Long creator;
    private Date createTime;
    private Date updateTime;

    /**
     * Both timestamps are set to now by two separate Date calls, so they can differ slightly.
     */
    public SignAuditMSg(MerchantId merchantId, Integer payChannelId, String message, Long creator) {
        this.merchantId = merchantId;
        this.payChannelId = payChannelId;
        this.message = message;
        this.creator = creator;
        this.createTime = new Date();
        this.updateTime = new Date();
    }

    public MerchantId getMerchantId() {
        return merchantId;
    }

    public Integer getPayChannelId() {
        return payChannelId;
    }

    public String getMessage() {
        return message;
    }

    public Long getCreator() {
        return creator;
    }

    /**
     * Returns the stored Date object itself, so a caller that mutates it changes this entity's
     * value.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    /**
     * Nothing in this class refreshes this value, so callers must set it themselves.
     */
    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Leaves every field null, including both timestamps.
     */
    public SignAuditMSg() {
    }
}
