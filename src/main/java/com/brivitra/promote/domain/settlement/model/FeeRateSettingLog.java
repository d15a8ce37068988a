/*
 * Records one fee-rate setting for either an ISV or a merchant: the pay channel details, the three
 * rates, the enable-setting flag and the effective time. Each constructor fills only one of isvId
 * and merchantId and leaves the other null. Each also stamps createTime with the moment of
 * construction rather than the moment of saving. No setters exist, and
 * FeeRateSettingLogRepository.save turns the entry into a stored row.
 */
package com.brivitra.promote.domain.settlement.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.promote.domain.isv.model.IsvId;

import java.util.Date;

public class FeeRateSettingLog extends Entity<FeeRateSettingLogId> {

    private IsvId isvId;

    private MerchantId merchantId;

    private Pay pay;

    private FeeRate feeRate;

    /**
     * Boxed so it may be null; save then leaves the stored flag unset.
     */
    private Boolean enableSetting;

    private Date effectiveTime;

    private Date createTime;

    public FeeRateSettingLog(IsvId isvId, Pay pay, FeeRate feeRate, Boolean enableSetting, Date effectiveTime) {
        this.isvId = isvId;
        this.pay = pay;
        this.feeRate = feeRate;
        this.enableSetting = enableSetting;
        this.effectiveTime = effectiveTime;
        this.createTime = new Date();
    }

    public FeeRateSettingLog(MerchantId merchantId, Pay pay, FeeRate feeRate, Boolean enableSetting, Date effectiveTime) {
        this.merchantId = merchantId;
        this.pay = pay;
        this.feeRate = feeRate;
        this.enableSetting = enableSetting;
        this.effectiveTime = effectiveTime;
        this.createTime = new Date();
    }

    public IsvId getIsvId() {
        return isvId;
    }

    public MerchantId getMerchantId() {
        return merchantId;
    }

    public Pay getPay() {
        return pay;
    }

    public FeeRate getFeeRate() {
        return feeRate;
    }

    public Boolean getEnableSetting() {
        return enableSetting;
    }

    public Date getEffectiveTime() {
        return effectiveTime;
    }

    public Date getCreateTime() {
        return createTime;
    }

}
