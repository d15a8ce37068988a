/*
 * Holds one payment result record tied to an order through orderId, with a trade number, buyer
 * identifiers, four BigDecimal amounts, and create and update times. BigDecimal keeps each
 * amount's exact decimal scale. No arithmetic or consistency check among the amounts happens here.
 * AgentOrderAliPayCriteria selects these records by order_id.
 */
package com.brivinia.partner.platform.model;

import java.math.BigDecimal;
import java.util.Date;

public class AgentOrderAliPay {
    private Long id;

    private Long aliIsvId;

    private String buyerLogonId;

    /**
     * None of buyerPayAmount, invoiceAmount, receiptAmount and totalAmount is derived from
     * another; each holds whatever its setter was given, so they can disagree.
     */
    private BigDecimal buyerPayAmount;

    private String buyerUserId;

    /**
     * The setter keeps the caller's Date object, and updateTime behaves the same way, so mutating
     * that object later alters this record.
     */
    private Date createTime;

    private BigDecimal invoiceAmount;

    /**
     * The only column AgentOrderAliPayCriteria filters on, through andOrderIdEqualTo.
     */
    private Long orderId;

    private BigDecimal receiptAmount;

    private BigDecimal totalAmount;

    /**
     * Held as a String, so leading zeros or letters in the number survive unchanged.
     */
    private String tradeNo;

    private Date updateTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getAliIsvId() {
        return aliIsvId;
    }

    public void setAliIsvId(Long aliIsvId) {
        this.aliIsvId = aliIsvId;
    }

    public String getBuyerLogonId() {
        return buyerLogonId;
    }

    public void setBuyerLogonId(String buyerLogonId) {
        this.buyerLogonId = buyerLogonId;
    }

    public BigDecimal getBuyerPayAmount() {
        return buyerPayAmount;
    }

    public void setBuyerPayAmount(BigDecimal buyerPayAmount) {
        this.buyerPayAmount = buyerPayAmount;
    }

    public String getBuyerUserId() {
        return buyerUserId;
    }

    public void setBuyerUserId(String buyerUserId) {
        this.buyerUserId = buyerUserId;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public BigDecimal getInvoiceAmount() {
        return invoiceAmount;
    }

    public void setInvoiceAmount(BigDecimal invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public BigDecimal getReceiptAmount() {
        return receiptAmount;
    }

    public void setReceiptAmount(BigDecimal receiptAmount) {
        this.receiptAmount = receiptAmount;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
}
