/*
 * Models a direct-settlement merchant's fee rates for one pay channel, entry and type, in the same
 * way as the ISV setting. Current rates and the current flag are separate from pending ones and
 * from the time those take effect. The constructors alone set the current values. updateFeeRate
 * and the senior-setting toggles change only pending values and, through update, set effectiveTime
 * to the next midnight. Unlike the ISV class, a brand-new setting also gets the next midnight as
 * its effective time, not the moment of creation.
 */
package com.brivitra.domain.settlement.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.merchant.domain.model.MerchantId;

import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang3.time.DateUtils;

/**
 * 直清商户费率设置实体
 *  <br>--商户ID MerchantId
 *  <br>--支付渠道 PayChannelId
 *  <br>--入口 PayEntity
 *  <br>--支付类型 PayType
 *  <br>--普通费率 FeeRate
 *  <br>--新普通费率 FeeRate
 *  <br>--启用高级设置 Boolean
 *  <br>--新启用高级设置 Boolean
 *  <br>--生效时间 Date
 *
 */
public class MerchantFeeRateSetting extends Entity<MerchantFeeRateSettingId> {

    private MerchantId merchantId;

    private Pay pay;

    private FeeRate feeRate;

    private FeeRate newFeeRate;

    private Boolean enableSetting;

    private Boolean newEnableSetting;

    private Date effectiveTime;

    /**
     * Rebuilds a stored row; each byte flag is true only when it is non-null and greater than 0.
     */
    public MerchantFeeRateSetting(MerchantFeeRateSettingId id, MerchantId merchantId, Pay pay, FeeRate feeRate,
                                  FeeRate newFeeRate, Byte enableSetting, Byte newEnableSetting, Date effectiveTime) {
        setId(id);
        this.merchantId = merchantId;
        this.pay = pay;
        this.feeRate = feeRate;
        this.newFeeRate = newFeeRate;
        this.enableSetting = enableSetting != null && enableSetting > 0;
        this.newEnableSetting = newEnableSetting != null && newEnableSetting > 0;
        this.effectiveTime = effectiveTime;
    }

    /**
     * Builds a change to an existing row by id, with only newFeeRate and effectiveTime set;
     * feeRate and both flags remain null.
     */
    public MerchantFeeRateSetting(MerchantFeeRateSettingId id, MerchantId merchantId, Pay pay, FeeRate newFeeRate) {
        setId(id);
        this.merchantId = merchantId;
        this.pay = pay;
        updateFeeRate(newFeeRate);
    }

    /**
     * New setting: pending rates and flags start equal to the current ones. Because update is
     * called, effectiveTime is the next midnight, not now.
     */
    public MerchantFeeRateSetting(MerchantId merchantId, Pay pay, FeeRate feeRate) {
        this.merchantId = merchantId;
        this.pay = pay;
        this.feeRate = feeRate;
        this.newFeeRate = feeRate;
        this.enableSetting = true;
        this.newEnableSetting = true;
        update();
    }

    /**
     * Midnight today in the default time zone plus one day: a call at 09:10 gives 00:00 of the
     * next day.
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
        // effectiveTime moves only when the pending flag actually flips, so repeated enables keep
        // the earlier date.
        if (!this.newEnableSetting) {
            this.newEnableSetting = true;
            update();
        }
    }

    /**
     * 停止高级设置
     */
    public void disableSeniorSetting() {
        // Same rule as enabling: disabling an already disabled pending flag changes nothing.
        if (this.newEnableSetting) {
            this.newEnableSetting = false;
            update();
        }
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
