/*
 * Carries one merchant's member configuration row: an id, merchantId as the key InMbrConfigExample
 * filters on, numeric settings whose codes are not interpreted here, and create and update
 * timestamps. Getters and setters store and return values as given, with no defaults, so unset
 * fields are null.
 */
package com.brivitra.member.dao.mapper.model;

import java.util.Date;

/**
 * 表 in_mbr_config
 */
public class InMbrConfig {
    private Long id;

    /**
     * Byte wrapper, so null means unset, and unboxing a null to byte throws NullPointerException.
     */
    private Byte customRecharge;

    /**
     * Integer score settings; nothing here bounds them to be non-negative.
     */
    private Integer subscribePnGiftScore;

    private Integer cardConsumerGrantScore;

    private Date updateTime;

    private Date createTime;

    private Long merchantId;

    /**
     * Integer with no range check, so any value, including null, is kept.
     */
    private Integer storedFunc;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Byte getCustomRecharge() {
        return customRecharge;
    }

    public void setCustomRecharge(Byte customRecharge) {
        this.customRecharge = customRecharge;
    }

    public Integer getSubscribePnGiftScore() {
        return subscribePnGiftScore;
    }

    public void setSubscribePnGiftScore(Integer subscribePnGiftScore) {
        this.subscribePnGiftScore = subscribePnGiftScore;
    }

    public Integer getCardConsumerGrantScore() {
        return cardConsumerGrantScore;
    }

    public void setCardConsumerGrantScore(Integer cardConsumerGrantScore) {
        this.cardConsumerGrantScore = cardConsumerGrantScore;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Integer getStoredFunc() {
        return storedFunc;
    }

    public void setStoredFunc(Integer storedFunc) {
        this.storedFunc = storedFunc;
    }
}
