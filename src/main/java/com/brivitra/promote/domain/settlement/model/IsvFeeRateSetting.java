/*
 * Holds an ISV's fee-rate setting for one pay combination, keeping the current rates and flag
 * apart from pending ones and from the time those take effect. updateFeeRate, enableSeniorSetting
 * and disableSeniorSetting touch only the pending fields and reset effectiveTime to the next
 * midnight. Nothing here copies pending values into the current ones. IsvFeeRateSettingRepository
 * builds and stores instances.
 */
package com.brivitra.promote.domain.settlement.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.promote.domain.isv.model.IsvId;

import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang3.time.DateUtils;

/**
 * ISV费率配置实体
 *  <br>--支付渠道 PayChannelId
 *  <br>--入口 PayEntity
 *  <br>--支付类型 PayType
 *  <br>--普通费率 FeeRate
 *  <br>--新普通费率
 *  <br>--启用高级设置 Boolean
 *  <br>--新启用高级设置
 *  <br>--生效时间 Date
 *
 */
public class IsvFeeRateSetting  extends Entity<IsvFeeRateSettingId> {

    private IsvId isvId;

    private Pay pay;

    private FeeRate feeRate;

    private FeeRate newFeeRate;

    private Boolean enableSetting;

    private Boolean newEnableSetting;

    private Date effectiveTime;

    public IsvFeeRateSetting(IsvFeeRateSettingId id, IsvId isvId, Pay pay, FeeRate feeRate, FeeRate newFeeRate,
                             Byte enableSetting, Byte newEnableSetting, Date effectiveTime) {
        setId(id);
        this.isvId = isvId;
        this.pay = pay;
        this.feeRate = feeRate;
        this.newFeeRate = newFeeRate;
        // Stored flags are bytes: any positive value means true; null, zero or negative means
        // false.
        this.enableSetting = enableSetting != null && enableSetting > 0;
        this.newEnableSetting = newEnableSetting != null && newEnableSetting > 0;
        this.effectiveTime = effectiveTime;
    }

    /**
     * Carries only the id, owner, pay and pending rate, for IsvFeeRateSettingRepository.update.
     * feeRate and both flags stay null, so the senior-setting methods would throw when unboxing.
     */
    public IsvFeeRateSetting(IsvFeeRateSettingId id, IsvId isvId, Pay pay, FeeRate newFeeRate) {
        setId(id);
        this.isvId = isvId;
        this.pay = pay;
        updateFeeRate(newFeeRate);
    }

    public IsvFeeRateSetting(IsvId isvId, Pay pay, FeeRate feeRate) {
        this.isvId = isvId;
        this.pay = pay;
        this.feeRate = feeRate;
        // Current and pending rates share one FeeRate object, so updateRate on it changes both.
        // effectiveTime here is the present moment, not the next midnight.
        this.newFeeRate = feeRate;
        this.enableSetting = true;
        this.newEnableSetting = true;
        this.effectiveTime = new Date();
    }

    /**
     * Example: a call at 15:30 truncates to 00:00 today and adds one day, giving 00:00 tomorrow in
     * the JVM's default time zone.
     */
    protected void update() {
        Date now = new Date();
        now = DateUtils.truncate(now, Calendar.DATE);
        this.effectiveTime = DateUtils.addDays(now, 1);
    }

    /**
     * 更新费率
     */
    public void updateFeeRate(FeeRate feeRate) {
        this.newFeeRate = feeRate;
        update();
    }

    /**
     * 启用高级设置
     */
    public void enableSeniorSetting() {
        if (!this.newEnableSetting) {
            this.newEnableSetting = true;
            update();
        }
    }

    /**
     * 停止高级设置
     */
    public void disableSeniorSetting() {
        if (this.newEnableSetting) {
            this.newEnableSetting = false;
            update();
        }
    }

    public IsvId getIsvId() {
        return isvId;
    }

    public Pay getPay() {
        return pay;
    }

    public FeeRate getFeeRate() {
        return feeRate;
    }

    public FeeRate getNewFeeRate() {
        return newFeeRate;
    }

    public Boolean getEnableSetting() {
        return enableSetting;
    }

    public Boolean getNewEnableSetting() {
        return newEnableSetting;
    }

    public Date getEffectiveTime() {
        return effectiveTime;
    }
}
