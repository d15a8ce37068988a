/*
 * Mutable holder for one score gift record. It links a member, a score gift rule, a merchant and
 * store and their users to a claim code, a claim status, a claim time and an mbrScoreStreamId.
 * Fields start null, and the accessors store and return values unchanged.
 */
package com.brivitra.member.dao.mapper.model;

import java.util.Date;

/**
 * 表 in_mbr_score_gift_record
 */
public class InMbrScoreGiftRecord {
    private Long id;

    private Long memberId;

    private Long memberScoreGiftRuleId;

    private Long merchantId;

    private Long storeId;

    private Long storeUserId;

    private Long merchantUserId;

    private Date createTime;

    private Date updateTime;

    /**
     * Held as plain text, with no format or uniqueness check in this class.
     */
    private String claimCode;

    /**
     * Integer, so an unset status reads as null, and unboxing it to int before it is set throws
     * NullPointerException.
     */
    private Integer claimStatus;

    private Date claimTime;

    /**
     * mbrScoreStreamId is a bare id; nothing here loads or checks the entry it names.
     */
    private Long mbrScoreStreamId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getMemberId() {
        return memberId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    public Long getMemberScoreGiftRuleId() {
        return memberScoreGiftRuleId;
    }

    public void setMemberScoreGiftRuleId(Long memberScoreGiftRuleId) {
        this.memberScoreGiftRuleId = memberScoreGiftRuleId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Long getStoreUserId() {
        return storeUserId;
    }

    public void setStoreUserId(Long storeUserId) {
        this.storeUserId = storeUserId;
    }

    public Long getMerchantUserId() {
        return merchantUserId;
    }

    public void setMerchantUserId(Long merchantUserId) {
        this.merchantUserId = merchantUserId;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public String getClaimCode() {
        return claimCode;
    }

    public void setClaimCode(String claimCode) {
        this.claimCode = claimCode;
    }

    public Integer getClaimStatus() {
        return claimStatus;
    }

    public void setClaimStatus(Integer claimStatus) {
        this.claimStatus = claimStatus;
    }

    /**
     * Returns the stored Date instance, so mutating the result also changes this record's
     * claimTime.
     */
    public Date getClaimTime() {
        return claimTime;
    }

    public void setClaimTime(Date claimTime) {
        this.claimTime = claimTime;
    }

    public Long getMbrScoreStreamId() {
        return mbrScoreStreamId;
    }

    public void setMbrScoreStreamId(Long mbrScoreStreamId) {
        this.mbrScoreStreamId = mbrScoreStreamId;
    }
}
