/*
 * Mutable holder for an order refund record: links to merchant, merchant user, store, order and
 * order transaction by Long id, the refund amount and settlement fee as BigDecimal, the refund
 * order number, timestamps, byte codes and a free-text note. It has no logic beyond getters and
 * setters, and each field is null until set.
 */
package com.brivinia.partner.platform.model;

import java.math.BigDecimal;
import java.util.Date;

public class AgentOrderRefund {
    private Long id;

    private Date createTime;

    private Long merchantId;

    private Long merchantUserId;

    private Long orderId;

    /**
     * The field is spelled orderTranscationId, and its accessors use the same spelling, so any
     * property mapping must match it exactly.
     */
    private Long orderTranscationId;

    /**
     * Byte code whose values are not defined in this class; status below is the same.
     */
    private Byte payEntry;

    /**
     * BigDecimal keeps the amount as an exact decimal, so no binary rounding occurs while it is
     * stored.
     */
    private BigDecimal refundAmount;

    private String refundOrderNumber;

    /**
     * Getters return the stored Date itself rather than a copy, so a caller that mutates it
     * changes this record.
     */
    private Date refundTime;

    private BigDecimal settlementRefundFee;

    private Byte status;

    private Long storeId;

    private Date updateTime;

    private String note;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public Long getMerchantUserId() {
        return merchantUserId;
    }

    public void setMerchantUserId(Long merchantUserId) {
        this.merchantUserId = merchantUserId;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public Long getOrderTranscationId() {
        return orderTranscationId;
    }

    public void setOrderTranscationId(Long orderTranscationId) {
        this.orderTranscationId = orderTranscationId;
    }

    public Byte getPayEntry() {
        return payEntry;
    }

    public void setPayEntry(Byte payEntry) {
        this.payEntry = payEntry;
    }

    public BigDecimal getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(BigDecimal refundAmount) {
        this.refundAmount = refundAmount;
    }

    public String getRefundOrderNumber() {
        return refundOrderNumber;
    }

    public void setRefundOrderNumber(String refundOrderNumber) {
        this.refundOrderNumber = refundOrderNumber;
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

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
