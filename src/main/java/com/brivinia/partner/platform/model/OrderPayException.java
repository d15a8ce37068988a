/*
 * Mutable record tying an errCode to an order, identified by orderNumber and outTradeNo, and to
 * the merchant, store and their users, the pay channel and three byte-coded pay attributes, plus
 * its own id and creation time. OrderPayExceptionWithBLOBs extends it with the message text. Every
 * field is a nullable wrapper or String with a plain getter and setter and no checks.
 */
package com.brivinia.partner.platform.model;

import java.util.Date;

public class OrderPayException {
    private Long id;

    private Date createTime;

    /**
     * Error code kept as text, stored exactly as given.
     */
    private String errCode;

    private Long merchantId;

    private Long merchantUserId;

    private String orderNumber;

    private String outTradeNo;

    private Long payChannelId;

    /**
     * payEntry, payTerminal and payType are Byte codes limited to -128..127; this class gives them
     * no meaning and accepts any value, including null.
     */
    private Byte payEntry;

    private Byte payTerminal;

    private Byte payType;

    private Long storeId;

    private Long storeUserId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Returns the stored Date object itself, so changing it changes this record.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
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

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public Long getPayChannelId() {
        return payChannelId;
    }

    public void setPayChannelId(Long payChannelId) {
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

    public Byte getPayType() {
        return payType;
    }

    public void setPayType(Byte payType) {
        this.payType = payType;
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
}
