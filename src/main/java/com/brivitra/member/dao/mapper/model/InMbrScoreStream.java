/*
 * Mutable holder for one in_mbr_score_stream row, with one private field per column and a plain
 * getter and setter for each. Nothing here validates, converts or defaults a value. Every field is
 * a wrapper or reference type, so a new instance starts with all values null, and callers must set
 * each value they rely on before passing the object on.
 */
package com.brivitra.member.dao.mapper.model;

import java.util.Date;

/**
 * 表 in_mbr_score_stream
 */
public class InMbrScoreStream {
    /**
     * Null until a caller assigns it, because nothing in this class generates ids.
     */
    private Long id;

    /**
     * Date is mutable and the getter returns the stored instance itself, so changing the returned
     * object also changes this entity; the same holds for createTime.
     */
    private Date updateTime;

    private Date createTime;

    private Long memberId;

    /**
     * No range check is made, so a negative or zero score is stored as given.
     */
    private Long score;

    /**
     * A boxed Byte code whose allowed values are not enforced here; null means unset, which
     * differs from a stored 0.
     */
    private Byte type;

    private Long mbrStoredStreamId;

    private Long mbrScoreGiftRuleId;

    /**
     * InMbrScoreStreamExample can filter on this column and on orderPayNum, but only by exact
     * equality.
     */
    private String orderRefundNum;

    private String orderPayNum;

    /**
     * Kept as Long, while InMemberCard holds its score totals as BigDecimal, so copying between
     * the two needs an explicit conversion. Nothing here derives it from score or checks the two
     * against each other.
     */
    private Long postTradingScore;

    private String remark;

    private Byte payEntry;

    private Long merchantUserId;

    private Long storeUserId;

    private Long storeId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public Long getMemberId() {
        return memberId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    public Long getScore() {
        return score;
    }

    public void setScore(Long score) {
        this.score = score;
    }

    public Byte getType() {
        return type;
    }

    public void setType(Byte type) {
        this.type = type;
    }

    public Long getMbrStoredStreamId() {
        return mbrStoredStreamId;
    }

    public void setMbrStoredStreamId(Long mbrStoredStreamId) {
        this.mbrStoredStreamId = mbrStoredStreamId;
    }

    public Long getMbrScoreGiftRuleId() {
        return mbrScoreGiftRuleId;
    }

    public void setMbrScoreGiftRuleId(Long mbrScoreGiftRuleId) {
        this.mbrScoreGiftRuleId = mbrScoreGiftRuleId;
    }

    public String getOrderRefundNum() {
        return orderRefundNum;
    }

    public void setOrderRefundNum(String orderRefundNum) {
        this.orderRefundNum = orderRefundNum;
    }

    public String getOrderPayNum() {
        return orderPayNum;
    }

    public void setOrderPayNum(String orderPayNum) {
        this.orderPayNum = orderPayNum;
    }

    public Long getPostTradingScore() {
        return postTradingScore;
    }

    public void setPostTradingScore(Long postTradingScore) {
        this.postTradingScore = postTradingScore;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Byte getPayEntry() {
        return payEntry;
    }

    public void setPayEntry(Byte payEntry) {
        this.payEntry = payEntry;
    }

    public Long getMerchantUserId() {
        return merchantUserId;
    }

    public void setMerchantUserId(Long merchantUserId) {
        this.merchantUserId = merchantUserId;
    }

    public Long getStoreUserId() {
        return storeUserId;
    }

    public void setStoreUserId(Long storeUserId) {
        this.storeUserId = storeUserId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }
}
