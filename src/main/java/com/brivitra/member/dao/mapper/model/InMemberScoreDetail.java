/*
 * Holds one row of the in_member_score_detail table as a plain mutable bean. Each private field
 * has a getter that returns it and a setter that stores the argument unchanged, with no checks or
 * derived values. Every field uses a wrapper or reference type, so any column can be left null. A
 * row can carry a pay order number and a refund order number side by side.
 */
package com.brivitra.member.dao.mapper.model;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 表 in_member_score_detail
 */
public class InMemberScoreDetail {
    /**
     * Null until a value is set, because the bean never assigns an id itself.
     */
    private Long id;

    private Long memberId;

    private Long storeId;

    private Long storeUserId;

    /**
     * Boxed Byte, so calling byteValue on it while it is still null throws NullPointerException.
     */
    private Byte terminalType;

    private String terminalNum;

    private Long merchantUserId;

    /**
     * Both order numbers are free strings. Nothing here requires either one to be set or keeps
     * them apart.
     */
    private String payOrderNumber;

    private String refundOrderNumber;

    private String memberCardNum;

    private Byte type;

    /**
     * score and availableScore are BigDecimal values stored exactly as passed, with no rounding or
     * change of scale. The bean never derives or checks one from the other.
     */
    private BigDecimal score;

    private BigDecimal availableScore;

    private Date createTime;

    private String remark;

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

    public String getPayOrderNumber() {
        return payOrderNumber;
    }

    public void setPayOrderNumber(String payOrderNumber) {
        this.payOrderNumber = payOrderNumber;
    }

    public String getRefundOrderNumber() {
        return refundOrderNumber;
    }

    public void setRefundOrderNumber(String refundOrderNumber) {
        this.refundOrderNumber = refundOrderNumber;
    }

    public String getMemberCardNum() {
        return memberCardNum;
    }

    public void setMemberCardNum(String memberCardNum) {
        this.memberCardNum = memberCardNum;
    }

    public Byte getType() {
        return type;
    }

    public void setType(Byte type) {
        this.type = type;
    }

    public BigDecimal getScore() {
        return score;
    }

    public void setScore(BigDecimal score) {
        this.score = score;
    }

    public BigDecimal getAvailableScore() {
        return availableScore;
    }

    public void setAvailableScore(BigDecimal availableScore) {
        this.availableScore = availableScore;
    }

    public Date getCreateTime() {
        return createTime;
    }

    /**
     * The setter keeps the caller's Date object itself rather than a copy, so later changes to
     * that Date show up through getCreateTime.
     */
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
