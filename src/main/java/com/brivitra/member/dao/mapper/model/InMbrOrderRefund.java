/*
 * Plain mutable holder for one refund record that ties a refund number and amount to an order id,
 * a merchant, a member, a store and the users on each side, with status and pay-terminal codes and
 * timestamps. Every field starts null, and each getter returns exactly what its setter last
 * stored, with no checks or conversions.
 */
package com.brivitra.member.dao.mapper.model;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 表 in_mbr_order_refund
 */
public class InMbrOrderRefund {
    /**
     * Wrapper types throughout mean an unset id or code reads as null rather than zero. A caller
     * that unboxes status or payTerminal into an int before it is set gets a NullPointerException.
     */
    private Long id;

    private Long mbrOrderId;

    private String mbrRefundNumber;

    private Long merchantId;

    private Long merchantUserId;

    private Long memberId;

    private Long storeId;

    private Long storeUserId;

    private Integer status;

    /**
     * BigDecimal keeps the amount in decimal digits, so a value such as 0.10 is held exactly
     * instead of as the nearest binary double.
     */
    private BigDecimal refundAmount;

    private Date refundTime;

    private Integer payTerminal;

    private Date createTime;

    private Date updateTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getMbrOrderId() {
        return mbrOrderId;
    }

    public void setMbrOrderId(Long mbrOrderId) {
        this.mbrOrderId = mbrOrderId;
    }

    public String getMbrRefundNumber() {
        return mbrRefundNumber;
    }

    public void setMbrRefundNumber(String mbrRefundNumber) {
        this.mbrRefundNumber = mbrRefundNumber;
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

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public BigDecimal getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(BigDecimal refundAmount) {
        this.refundAmount = refundAmount;
    }

    /**
     * Returns the stored Date object itself, so calling setTime on the result changes this
     * record's refundTime too; the same holds for createTime and updateTime.
     */
    public Date getRefundTime() {
        return refundTime;
    }

    public void setRefundTime(Date refundTime) {
        this.refundTime = refundTime;
    }

    public Integer getPayTerminal() {
        return payTerminal;
    }

    public void setPayTerminal(Integer payTerminal) {
        this.payTerminal = payTerminal;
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
}
