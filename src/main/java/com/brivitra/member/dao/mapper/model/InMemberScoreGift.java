/*
 * Holds one row of the in_member_score_gift table as a plain mutable bean whose getters and
 * setters read and write the fields directly, with no checks. A row ties a member to a score gift
 * by id and keeps the score, the goods name and a status byte. It also records the merchant; the
 * store, store user, terminal and merchant user involved; and the creation and update times.
 */
package com.brivitra.member.dao.mapper.model;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 表 in_member_score_gift
 */
public class InMemberScoreGift {
    private Long id;

    private Long memberId;

    /**
     * Holds only the gift's id. goodsName and score are separate columns of this same row.
     */
    private Long scoreGiftId;

    private BigDecimal score;

    private String goodsName;

    /**
     * Boxed Byte, and this class gives no meaning to any status value. Calling byteValue on a null
     * status throws NullPointerException.
     */
    private Byte status;

    private Long merchantId;

    private Date createTime;

    private Date updateTime;

    /**
     * availableScore sits beside score as a separate BigDecimal. The bean neither computes nor
     * checks one from the other.
     */
    private BigDecimal availableScore;

    private Long storeId;

    private Long storeUserId;

    private Byte terminalType;

    private String terminalNum;

    private Long merchantUserId;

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

    public Long getScoreGiftId() {
        return scoreGiftId;
    }

    public void setScoreGiftId(Long scoreGiftId) {
        this.scoreGiftId = scoreGiftId;
    }

    public BigDecimal getScore() {
        return score;
    }

    public void setScore(BigDecimal score) {
        this.score = score;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public Byte getStatus() {
        return status;
    }

    public void setStatus(Byte status) {
        this.status = status;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Date getCreateTime() {
        return createTime;
    }

    /**
     * The createTime and updateTime setters keep the caller's Date objects, so changes made to
     * those objects afterwards are visible here.
     */
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public BigDecimal getAvailableScore() {
        return availableScore;
    }

    public void setAvailableScore(BigDecimal availableScore) {
        this.availableScore = availableScore;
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

    public Byte getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(Byte terminalType) {
        this.terminalType = terminalType;
    }

    public String getTerminalNum() {
        return terminalNum;
    }

    public void setTerminalNum(String terminalNum) {
        this.terminalNum = terminalNum;
    }

    public Long getMerchantUserId() {
        return merchantUserId;
    }

    public void setMerchantUserId(Long merchantUserId) {
        this.merchantUserId = merchantUserId;
    }
}
