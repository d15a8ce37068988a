/*
 * Mutable holder for one transaction of an order: its id, the linked order and pay channel ids, an
 * exact BigDecimal amount, creation, end and update times, and byte codes for pay entry, status
 * and type. It holds no logic; each field is null until its setter runs.
 */
package com.brivinia.partner.platform.model;

import java.math.BigDecimal;
import java.util.Date;

public class AgentOrderTransaction {
    private Long id;

    /**
     * BigDecimal holds the amount as an exact decimal, so no binary rounding occurs while it is
     * stored.
     */
    private BigDecimal amount;

    private Date createTime;

    /**
     * Stored as the caller's Date reference, so later mutation of that object changes this record.
     */
    private Date endTime;

    private Long orderId;

    private Long payChannelId;

    /**
     * Like status and type, a Byte code whose values are not defined in this class.
     */
    private Byte payEntry;

    private Byte status;

    private Byte type;

    private Date updateTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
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

    public Byte getStatus() {
        return status;
    }

    public void setStatus(Byte status) {
        this.status = status;
    }

    public Byte getType() {
        return type;
    }

    public void setType(Byte type) {
        this.type = type;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
}
