/*
 * Holds one record of a member's stored-value movement. It keeps the BigDecimal amount, the
 * balance after the movement, an MbrStoredType, pay and refund order numbers, payment entry, type,
 * terminal and time, links to a recharge rule and a score grand-total rule, and store, store user
 * and merchant user as raw Long ids. Like MbrScoreStream, it is a mutable bean with a getter and
 * setter for each field. Two constructors fill the fields, and neither sets the entity id, which
 * stays unset until assigned through the Entity base class.
 */
package com.brivitra.domain.member.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.rechargerule.model.MbrRechargeRuleId;
import com.brivitra.domain.rechargerule.model.MbrStoredType;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.domain.shared.model.PayTerminal;
import com.brivitra.domain.shared.model.PayType;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Store, store user and merchant user are plain Longs here, whereas MbrScoreStream wraps them in
 * StoreId, StoreUserId and MerchantUserId, so values copied between the two must be converted.
 */
public class MbrStoredStream extends Entity<MbrStoredStreamId> {
    private MemberId memberId;
    /**
     * Value of this movement, held as BigDecimal rather than the Long used for scores; the second
     * constructor fills it from its currentRefundAmount argument.
     */
    private BigDecimal amount;
    private BigDecimal postTradingBalance; //交易后余额
    private MbrStoredType type;
    private String orderPayNum;
    private String orderRefundNum;
    /**
     * Only the first constructor or its setter sets this field, as with payTerminal; the second
     * constructor leaves both null.
     */
    private Long pid;
    private PayEntry payEntry;
    private PayType payType;
    private PayTerminal payTerminal;
    private Date payTime;
    /**
     * The two rule-id fields carry a doubled Mbr prefix that their getters and setters repeat,
     * while the second constructor's parameters drop it.
     */
    private MbrRechargeRuleId mbrMbrRechargeRuleId;
    private MbrScoreGrandTotalRuleId mbrMbrScoreGrandTotalRuleId;
    private Long storeId;
    private Long storeUserId;
    private Long merchantUserId;
    private String remark;

    /**
     * Full constructor that assigns every field except the id, including pid and payTerminal.
     */
    public MbrStoredStream(MemberId memberId, BigDecimal amount, BigDecimal postTradingBalance, MbrStoredType type,
                           String orderPayNum, String orderRefundNum, Long pid, PayEntry payEntry, PayType payType, PayTerminal payTerminal,
                           Date payTime, MbrRechargeRuleId mbrMbrRechargeRuleId, MbrScoreGrandTotalRuleId mbrMbrScoreGrandTotalRuleId, Long storeId, Long storeUserId, Long merchantUserId, String remark) {
        this.memberId = memberId;
        this.amount = amount;
        this.postTradingBalance = postTradingBalance;
        this.type = type;
        this.orderPayNum = orderPayNum;
        this.orderRefundNum = orderRefundNum;
        this.pid = pid;
        this.payEntry = payEntry;
        this.payType = payType;
        this.payTerminal = payTerminal;
        this.payTime = payTime;
        this.mbrMbrRechargeRuleId = mbrMbrRechargeRuleId;
        this.mbrMbrScoreGrandTotalRuleId = mbrMbrScoreGrandTotalRuleId;
        this.storeId = storeId;
        this.storeUserId = storeUserId;
        this.merchantUserId = merchantUserId;
        this.remark = remark;
    }

    /**
     * Takes the same fields as the full constructor except pid and payTerminal, which stay null.
     * With those two omitted, payEntry, payType and payTime move to earlier argument positions, so
     * the argument list of a full-constructor call cannot simply be reused.
     */
    public MbrStoredStream(MemberId memberId, BigDecimal currentRefundAmount, BigDecimal postTradingBalance, MbrStoredType mbrStoredType, String payOrderNumber, String refundOrderNum, PayEntry payEntry, PayType payType, Date payTime, MbrRechargeRuleId mbrRechargeRuleId, MbrScoreGrandTotalRuleId mbrScoreGrandTotalRuleId, Long storeId, Long storeUserId, Long merchantUserId, String remark) {
        this.memberId = memberId;
        this.amount = currentRefundAmount;
        this.postTradingBalance = postTradingBalance;
        this.type = mbrStoredType;
        this.orderPayNum = payOrderNumber;
        this.orderRefundNum = refundOrderNum;
        this.payEntry = payEntry;
        this.payType = payType;
        this.payTime = payTime;
        this.mbrMbrRechargeRuleId = mbrRechargeRuleId;
        this.mbrMbrScoreGrandTotalRuleId = mbrScoreGrandTotalRuleId;
        this.storeId = storeId;
        this.storeUserId = storeUserId;
        this.merchantUserId = merchantUserId;
        this.remark = remark;
    }

    public MemberId getMemberId() {
        return memberId;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public BigDecimal getPostTradingBalance() {
        return postTradingBalance;
    }

    public MbrStoredType getType() {
        return type;
    }

    public String getOrderPayNum() {
        return orderPayNum;
    }

    public String getOrderRefundNum() {
        return orderRefundNum;
    }

    public Long getPid() {
        return pid;
    }

    public PayEntry getPayEntry() {
        return payEntry;
    }

    public PayType getPayType() {
        return payType;
    }

    public PayTerminal getPayTerminal() {
        return payTerminal;
    }

    public Date getPayTime() {
        return payTime;
    }

    public MbrRechargeRuleId getMbrMbrRechargeRuleId() {
        return mbrMbrRechargeRuleId;
    }

    public MbrScoreGrandTotalRuleId getMbrMbrScoreGrandTotalRuleId() {
        return mbrMbrScoreGrandTotalRuleId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public Long getStoreUserId() {
        return storeUserId;
    }

    public Long getMerchantUserId() {
        return merchantUserId;
    }

    public String getRemark() {
        return remark;
    }

    public void setMemberId(MemberId memberId) {
        this.memberId = memberId;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setPostTradingBalance(BigDecimal postTradingBalance) {
        this.postTradingBalance = postTradingBalance;
    }

    public void setType(MbrStoredType type) {
        this.type = type;
    }

    public void setOrderPayNum(String orderPayNum) {
        this.orderPayNum = orderPayNum;
    }

    public void setOrderRefundNum(String orderRefundNum) {
        this.orderRefundNum = orderRefundNum;
    }

    public void setPid(Long pid) {
        this.pid = pid;
    }

    public void setPayEntry(PayEntry payEntry) {
        this.payEntry = payEntry;
    }

    public void setPayType(PayType payType) {
        this.payType = payType;
    }

    public void setPayTerminal(PayTerminal payTerminal) {
        this.payTerminal = payTerminal;
    }

    public void setPayTime(Date payTime) {
        this.payTime = payTime;
    }

    public void setMbrMbrRechargeRuleId(MbrRechargeRuleId mbrMbrRechargeRuleId) {
        this.mbrMbrRechargeRuleId = mbrMbrRechargeRuleId;
    }

    public void setMbrMbrScoreGrandTotalRuleId(MbrScoreGrandTotalRuleId mbrMbrScoreGrandTotalRuleId) {
        this.mbrMbrScoreGrandTotalRuleId = mbrMbrScoreGrandTotalRuleId;
    }

    /**
     * Takes a raw Long with no checks, and passing null removes the store link.
     */
    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public void setStoreUserId(Long storeUserId) {
        this.storeUserId = storeUserId;
    }

    public void setMerchantUserId(Long merchantUserId) {
        this.merchantUserId = merchantUserId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
