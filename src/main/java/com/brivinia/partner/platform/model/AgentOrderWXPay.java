/*
 * Plain holder for one payment record tied to an order: money amounts as BigDecimal, identifiers
 * and flags as strings, and create and update times. It has no logic. Each getter returns the
 * stored field, each setter replaces it, and every field is null until set.
 */
package com.brivinia.partner.platform.model;

import java.math.BigDecimal;
import java.util.Date;

public class AgentOrderWXPay {
    /**
     * Boxed Long, so a record not yet given an id holds null rather than 0.
     */
    private Long id;

    private String bankType;

    /**
     * BigDecimal keeps exact decimal digits. equals also compares scale, so 1.0 and 1.00 differ,
     * while compareTo treats them as equal.
     */
    private BigDecimal cashFee;

    private String cashFeeType;

    private BigDecimal couponFee;

    private Date createTime;

    private String feeType;

    /**
     * Kept as a String rather than a boolean, so whatever text is stored is kept unchecked.
     */
    private String isSubscribe;

    private String openid;

    /**
     * This is the value AgentOrderWXPayCriteria.andOrderIdEqualTo matches against the order_id
     * column.
     */
    private Long orderId;

    private String promotionDetail;

    private String returnMsg;

    private String subIsSubscribe;

    private String subOpenid;

    private String transactionId;

    private Date updateTime;

    private Long wxIsvId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBankType() {
        return bankType;
    }

    public void setBankType(String bankType) {
        this.bankType = bankType;
    }

    public BigDecimal getCashFee() {
        return cashFee;
    }

    public void setCashFee(BigDecimal cashFee) {
        this.cashFee = cashFee;
    }

    public String getCashFeeType() {
        return cashFeeType;
    }

    public void setCashFeeType(String cashFeeType) {
        this.cashFeeType = cashFeeType;
    }

    public BigDecimal getCouponFee() {
        return couponFee;
    }

    public void setCouponFee(BigDecimal couponFee) {
        this.couponFee = couponFee;
    }

    /**
     * Returns the stored mutable Date itself, so a caller that changes it changes this record too.
     */
    public Date getCreateTime() {
        return createTime;
    }

    /**
     * Keeps the caller's Date reference, so later changes the caller makes to that Date show
     * through here.
     */
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getFeeType() {
        return feeType;
    }

    public void setFeeType(String feeType) {
        this.feeType = feeType;
    }

    public String getIsSubscribe() {
        return isSubscribe;
    }

    public void setIsSubscribe(String isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public String getPromotionDetail() {
        return promotionDetail;
    }

    public void setPromotionDetail(String promotionDetail) {
        this.promotionDetail = promotionDetail;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    public String getSubIsSubscribe() {
        return subIsSubscribe;
    }

    public void setSubIsSubscribe(String subIsSubscribe) {
        this.subIsSubscribe = subIsSubscribe;
    }

    public String getSubOpenid() {
        return subOpenid;
    }

    public void setSubOpenid(String subOpenid) {
        this.subOpenid = subOpenid;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public Long getWxIsvId() {
        return wxIsvId;
    }

    public void setWxIsvId(Long wxIsvId) {
        this.wxIsvId = wxIsvId;
    }
}
