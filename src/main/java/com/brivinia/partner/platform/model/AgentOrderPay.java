/*
 * Holds one payment order with its order number, the agent, merchant, store and user ids it
 * belongs to, and several BigDecimal amounts. It also holds refund totals, settlement fees,
 * channel and type codes, a status and timestamps. Each field has a plain getter and setter with
 * no derivation, so relations between amounts are neither computed nor enforced here. Money values
 * are BigDecimal while prorata and subProrata are Double, and their accessors come last in the
 * class even though the fields are declared among the others.
 */
package com.brivinia.partner.platform.model;

import java.math.BigDecimal;
import java.util.Date;

public class AgentOrderPay {
    private Long id;

    private Long agentId;

    /**
     * None of amount, discount, paidInAmount and realPayAmount is computed from the others. For
     * example, setting amount to 100.00 and discount to 5.00 leaves realPayAmount null until it is
     * set too.
     */
    private BigDecimal amount;

    private String body;

    /**
     * The setter keeps the caller's Date instance, as do payTime, refundTime and updateTime, so
     * mutating that object later changes this order.
     */
    private Date createTime;

    private BigDecimal discount;

    private Long merchantId;

    private Long merchantUserId;

    private String note;

    /**
     * A String, unlike the Long id, so formatting such as leading zeros is preserved.
     */
    private String orderNumber;

    private BigDecimal paidInAmount;

    /**
     * An Integer, while payEntry, payTerminal, payType and status are Byte. None of them is
     * range-checked, and each Byte setter accepts -128 to 127, or null.
     */
    private Integer payChannelId;

    private Byte payEntry;

    private Byte payTerminal;

    private Date payTime;

    private Byte payType;

    /**
     * A Long that may stay null; nothing here requires an order to have one.
     */
    private Long qrcodeId;

    /**
     * A Double rather than BigDecimal, as is subProrata, so a value such as 0.1 is held in binary
     * floating point and may not come back as an exact decimal.
     */
    private Double prorata;

    private Double subProrata;

    private BigDecimal realPayAmount;

    /**
     * refundAmount, refundCount and refundTime are independent. Recording a refund means setting
     * each one, since no setter updates the others, and refundCount starts null rather than 0.
     */
    private BigDecimal refundAmount;

    private Integer refundCount;

    private Date refundTime;

    /**
     * BigDecimal like the other amounts; this class does not relate either settlement fee to
     * amount or refundAmount.
     */
    private BigDecimal settlementRefundFee;

    private BigDecimal settlementTotalFee;

    /**
     * A Byte with no fixed set of values here; any byte or null can be stored.
     */
    private Byte status;

    /**
     * Store and store user ids are separate Longs, and nothing checks that the user belongs to the
     * store.
     */
    private Long storeId;

    private Long storeUserId;

    private Date updateTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getAgentId() {
        return agentId;
    }

    public void setAgentId(Long agentId) {
        this.agentId = agentId;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public BigDecimal getDiscount() {
        return discount;
    }

    public void setDiscount(BigDecimal discount) {
        this.discount = discount;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getMerchantUserId() {
        return merchantUserId;
    }

    public void setMerchantUserId(Long merchantUserId) {
        this.merchantUserId = merchantUserId;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public BigDecimal getPaidInAmount() {
        return paidInAmount;
    }

    public void setPaidInAmount(BigDecimal paidInAmount) {
        this.paidInAmount = paidInAmount;
    }

    public Integer getPayChannelId() {
        return payChannelId;
    }

    public void setPayChannelId(Integer payChannelId) {
        this.payChannelId = payChannelId;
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

    public Date getPayTime() {
        return payTime;
    }

    public void setPayTime(Date payTime) {
        this.payTime = payTime;
    }

    public Byte getPayType() {
        return payType;
    }

    public void setPayType(Byte payType) {
        this.payType = payType;
    }

    public Long getQrcodeId() {
        return qrcodeId;
    }

    public void setQrcodeId(Long qrcodeId) {
        this.qrcodeId = qrcodeId;
    }

    public BigDecimal getRealPayAmount() {
        return realPayAmount;
    }

    public void setRealPayAmount(BigDecimal realPayAmount) {
        this.realPayAmount = realPayAmount;
    }

    public BigDecimal getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(BigDecimal refundAmount) {
        this.refundAmount = refundAmount;
    }

    public Integer getRefundCount() {
        return refundCount;
    }

    public void setRefundCount(Integer refundCount) {
        this.refundCount = refundCount;
    }

    public Date getRefundTime() {
        return refundTime;
    }

    public void setRefundTime(Date refundTime) {
        this.refundTime = refundTime;
    }

    public BigDecimal getSettlementRefundFee() {
        return settlementRefundFee;
    }

    public void setSettlementRefundFee(BigDecimal settlementRefundFee) {
        this.settlementRefundFee = settlementRefundFee;
    }

    public BigDecimal getSettlementTotalFee() {
        return settlementTotalFee;
    }

    public void setSettlementTotalFee(BigDecimal settlementTotalFee) {
        this.settlementTotalFee = settlementTotalFee;
    }

    public Byte getStatus() {
        return status;
    }

    public void setStatus(Byte status) {
        this.status = status;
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

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Accessors for prorata and subProrata sit after the rest and work like the others, storing
     * and returning the Double unchanged, null included.
     */
    public Double getProrata() {
        return prorata;
    }

    public void setProrata(Double prorata) {
        this.prorata = prorata;
    }

    public Double getSubProrata() {
        return subProrata;
    }

    public void setSubProrata(Double subProrata) {
        this.subProrata = subProrata;
    }
}
