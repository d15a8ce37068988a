/*
 * Plain mutable record for a QR code entry: an amount, an enable flag, the owning merchant, store
 * and store user ids, a display name, and create and update times. Each value sits in a private
 * field behind a getter and setter that store it unchanged, with no checks.
 */
package com.brivinia.partner.platform.model;

import java.math.BigDecimal;
import java.util.Date;

public class AgentQrcode {
    private Long id;

    /**
     * BigDecimal keeps the amount as an exact decimal, so 0.10 plus 0.20 stays 0.30, where double
     * arithmetic would drift.
     */
    private BigDecimal amount;

    private Date createTime;

    /**
     * A boxed Byte, so null means unset rather than 0; the class gives no meaning to any
     * particular value.
     */
    private Byte enable;

    private Long merchantId;

    private String qrcodeName;

    private Long storeId;

    private Long storeUserId;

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

    /**
     * Returns the stored Date itself, not a copy, so a caller that mutates it also changes this
     * record.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Byte getEnable() {
        return enable;
    }

    public void setEnable(Byte enable) {
        this.enable = enable;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getQrcodeName() {
        return qrcodeName;
    }

    public void setQrcodeName(String qrcodeName) {
        this.qrcodeName = qrcodeName;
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
}
