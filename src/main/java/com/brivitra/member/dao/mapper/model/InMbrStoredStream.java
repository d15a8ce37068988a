/*
 * Mutable holder for one in_mbr_stored_stream row: private fields with plain getters and setters,
 * and no validation, defaulting or derived values. Monetary values are BigDecimal, codes are boxed
 * Byte, links to other records are boxed Long, and times are Date. A new instance therefore has
 * every field null until a caller sets it.
 */
package com.brivitra.member.dao.mapper.model;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 表 in_mbr_stored_stream
 */
public class InMbrStoredStream {
    /**
     * Null until assigned, because nothing in this class generates it.
     */
    private Long id;

    private Long memberId;

    /**
     * BigDecimal keeps exact decimal values. Compare amounts with compareTo rather than equals,
     * since equals also compares scale, so 1.0 and 1.00 are not equal under equals.
     */
    private BigDecimal amount;

    /**
     * Set independently of amount. Nothing here derives it or checks it against
     * InMemberCard.availableBalance.
     */
    private BigDecimal postTradingBalance;

    /**
     * A boxed code with no range check; null means unset, which is distinct from 0.
     */
    private Byte type;

    /**
     * Plain Long link with no constraint here. InMbrStoredStreamExample can filter on it by
     * equality.
     */
    private Long pid;

    private String remark;

    /**
     * This numeric id and the string orderPayNum are separate fields. The class requires neither
     * and does not check that they agree; the same holds for mbrOrderRefundId and orderRefundNum.
     */
    private Long mbrOrderId;

    private Long mbrOrderRefundId;

    private Long merchantUserId;

    private Long storeUserId;

    private Long storeId;

    private Date createTime;

    private Date updateTime;

    /**
     * Either of the two rule ids may stay null, since no setter requires or cross-checks them.
     */
    private Long mbrRechargeRuleId;

    private Long mbrScoreGrandTotalRuleId;

    private String orderPayNum;

    private String orderRefundNum;

    /**
     * The three pay codes are independent boxed Bytes, and no combination is enforced here.
     */
    private Byte payEntry;

    private Byte payTerminal;

    private Byte payType;

    /**
     * Kept apart from createTime and updateTime. The setter stores whatever Date it receives, null
     * included, and the getter returns that same mutable instance.
     */
    private Date payTime;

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

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public BigDecimal getPostTradingBalance() {
        return postTradingBalance;
    }

    public void setPostTradingBalance(BigDecimal postTradingBalance) {
        this.postTradingBalance = postTradingBalance;
    }

    public Byte getType() {
        return type;
    }

    public void setType(Byte type) {
        this.type = type;
    }

    public Long getPid() {
        return pid;
    }

    public void setPid(Long pid) {
        this.pid = pid;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Long getMbrOrderId() {
        return mbrOrderId;
    }

    public void setMbrOrderId(Long mbrOrderId) {
        this.mbrOrderId = mbrOrderId;
    }

    public Long getMbrOrderRefundId() {
        return mbrOrderRefundId;
    }

    public void setMbrOrderRefundId(Long mbrOrderRefundId) {
        this.mbrOrderRefundId = mbrOrderRefundId;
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

    public Long getMbrRechargeRuleId() {
        return mbrRechargeRuleId;
    }

    public void setMbrRechargeRuleId(Long mbrRechargeRuleId) {
        this.mbrRechargeRuleId = mbrRechargeRuleId;
    }

    public Long getMbrScoreGrandTotalRuleId() {
        return mbrScoreGrandTotalRuleId;
    }

    public void setMbrScoreGrandTotalRuleId(Long mbrScoreGrandTotalRuleId) {
        this.mbrScoreGrandTotalRuleId = mbrScoreGrandTotalRuleId;
    }

    public String getOrderPayNum() {
        return orderPayNum;
    }

    public void setOrderPayNum(String orderPayNum) {
        this.orderPayNum = orderPayNum;
    }

    public String getOrderRefundNum() {
        return orderRefundNum;
    }

    public void setOrderRefundNum(String orderRefundNum) {
        this.orderRefundNum = orderRefundNum;
    }

    public Byte getPayEntry() {
        return payEntry;
    }

    public void setPayEntry(Byte payEntry) {
        this.payEntry = payEntry;
    }

    public Byte getPayTerminal() {
        return payTerminal;
    }

    public void setPayTerminal(Byte payTerminal) {
        this.payTerminal = payTerminal;
    }

    public Byte getPayType() {
        return payType;
    }

    public void setPayType(Byte payType) {
        this.payType = payType;
    }

    public Date getPayTime() {
        return payTime;
    }

    public void setPayTime(Date payTime) {
        this.payTime = payTime;
    }
}
