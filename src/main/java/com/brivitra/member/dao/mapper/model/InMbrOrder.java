/*
 * Holds one member order row: who and where (member, merchant, store, store user, merchant user),
 * kind and state (type, status), payment details (entry, type, terminal, pay number, paid time),
 * the amounts, and optional links to a held coupon and a recharge rule. Each field is a nullable
 * wrapper with a plain getter and setter. The class computes nothing and does not check that the
 * amounts agree or that status matches paidTime.
 */
package com.brivitra.member.dao.mapper.model;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 表 in_mbr_order
 */
public class InMbrOrder {
    private Long id;

    /**
     * Integer code stored as given; this class defines no allowed set of values.
     */
    private Integer status;

    private Long storeId;

    private Long storeUserId;

    private Long merchantUserId;

    /**
     * Date held by reference; setPaidTime(null) is accepted.
     */
    private Date paidTime;

    private Integer payEntry;

    private Integer payType;

    private Integer payTerminal;

    /**
     * Kept separate from orderNumber; the class does not require either to be set or to differ.
     */
    private String orderPayNumber;

    /**
     * Nullable Long, so an order can be saved with no coupon id; nothing here checks that the id
     * exists.
     */
    private Long mbrHasCouponId;

    private Date updateTime;

    private String orderNumber;

    /**
     * Integer code, not checked against mbrRechargeRuleId or mbrHasCouponId.
     */
    private Integer type;

    private Long memberId;

    private Long merchantId;

    /**
     * No relation among orderAmount, discountAmount and paidAmount is kept here; an order of
     * 100.00 with a 15.00 discount and 85.00 paid is consistent only if the caller sets all three
     * that way.
     */
    private BigDecimal orderAmount;

    private BigDecimal discountAmount;

    private BigDecimal paidAmount;

    /**
     * Nullable Long link id, independent of type; nothing ties it to a particular order type here.
     */
    private Long mbrRechargeRuleId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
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

    public Long getMerchantUserId() {
        return merchantUserId;
    }

    public void setMerchantUserId(Long merchantUserId) {
        this.merchantUserId = merchantUserId;
    }

    public Date getPaidTime() {
        return paidTime;
    }

    public void setPaidTime(Date paidTime) {
        this.paidTime = paidTime;
    }

    public Integer getPayEntry() {
        return payEntry;
    }

    public void setPayEntry(Integer payEntry) {
        this.payEntry = payEntry;
    }

    public Integer getPayType() {
        return payType;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
    }

    public Integer getPayTerminal() {
        return payTerminal;
    }

    public void setPayTerminal(Integer payTerminal) {
        this.payTerminal = payTerminal;
    }

    public String getOrderPayNumber() {
        return orderPayNumber;
    }

    public void setOrderPayNumber(String orderPayNumber) {
        this.orderPayNumber = orderPayNumber;
    }

    public Long getMbrHasCouponId() {
        return mbrHasCouponId;
    }

    public void setMbrHasCouponId(Long mbrHasCouponId) {
        this.mbrHasCouponId = mbrHasCouponId;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Long getMemberId() {
        return memberId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public BigDecimal getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(BigDecimal orderAmount) {
        this.orderAmount = orderAmount;
    }

    public BigDecimal getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(BigDecimal discountAmount) {
        this.discountAmount = discountAmount;
    }

    public BigDecimal getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(BigDecimal paidAmount) {
        this.paidAmount = paidAmount;
    }

    public Long getMbrRechargeRuleId() {
        return mbrRechargeRuleId;
    }

    public void setMbrRechargeRuleId(Long mbrRechargeRuleId) {
        this.mbrRechargeRuleId = mbrRechargeRuleId;
    }
}
