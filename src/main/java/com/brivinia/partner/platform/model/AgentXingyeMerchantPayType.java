/*
 * Mutable record linking a merchantId to an xyPayTypeId, with a current billRate, a separate
 * updateBillRate, a status byte, an apiCode, and creation, update and rate-operation times. All
 * fields are nullable wrappers, so an unset rate reads back as null, not zero.
 */
package com.brivinia.partner.platform.model;

import java.util.Date;

public class AgentXingyeMerchantPayType {
    private Long id;

    /**
     * Double is binary floating point, so a rate like 0.0038 may not be held exactly; round before
     * comparing or showing it.
     */
    private Double billRate;

    private Date createTime;

    private Long merchantId;

    private Date rateOperationTime;

    private Byte status;

    private Double updateBillRate;

    private Date updateTime;

    private Long xyPayTypeId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Double getBillRate() {
        return billRate;
    }

    public void setBillRate(Double billRate) {
        this.billRate = billRate;
    }

    /**
     * Getters and setters pass Date objects by reference, so a caller changing one changes this
     * record.
     */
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

    public Date getRateOperationTime() {
        return rateOperationTime;
    }

    public void setRateOperationTime(Date rateOperationTime) {
        this.rateOperationTime = rateOperationTime;
    }

    public Byte getStatus() {
        return status;
    }

    public void setStatus(Byte status) {
        this.status = status;
    }

    public Double getUpdateBillRate() {
        return updateBillRate;
    }

    public void setUpdateBillRate(Double updateBillRate) {
        this.updateBillRate = updateBillRate;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public Long getXyPayTypeId() {
        return xyPayTypeId;
    }

    public void setXyPayTypeId(Long xyPayTypeId) {
        this.xyPayTypeId = xyPayTypeId;
    }

    /**
     * Declared after the accessors but otherwise an ordinary nullable field.
     */
    private String apiCode;

    public String getApiCode() {
        return apiCode;
    }

    public void setApiCode(String apiCode) {
        this.apiCode = apiCode;
    }
}
