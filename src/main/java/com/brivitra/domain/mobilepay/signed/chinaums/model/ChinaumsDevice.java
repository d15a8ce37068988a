/*
 * Holds the device code a merchant uses under its Chinaums sign-up record, along with creation and
 * update timestamps. The three-argument constructor is for new devices and stamps both times with
 * the current moment. The five-argument constructor rebuilds an existing device from stored
 * values, keeping its original times.
 */
package com.brivitra.domain.mobilepay.signed.chinaums.model;

import com.brivitra.domain.payment.chinaums.model.ChinaumsDeviceId;

import com.brivitra.domain.payment.chinaums.model.SignChinaumsMerchantId;

import com.brivitra.dddbase.Entity;
import com.brivitra.merchant.domain.model.MerchantId;

import java.util.Date;

/**
 * 银联商务商户设备
 */
public class ChinaumsDevice extends Entity<ChinaumsDeviceId> {
    //商户ID
    private MerchantId merchantId;

    //银联商务商户ID
    private SignChinaumsMerchantId signChinaumsMerchantId;

    //设备号
    private String deviceCode;

    // 创建时间
    private Date createTime;
    //更新时间
    private Date updateTime;

    public ChinaumsDevice(MerchantId merchantId, SignChinaumsMerchantId signChinaumsMerchantId, String deviceCode) {
        this.merchantId = merchantId;
        this.signChinaumsMerchantId = signChinaumsMerchantId;
        this.deviceCode = deviceCode;
        // The two timestamps come from separate new Date() calls, so they can differ slightly.
        this.updateTime = new Date();
        this.createTime = new Date();
    }

    /**
     * This is the only mutator, and it changes just the code, leaving updateTime as it was.
     */
    public void updateDevice(String deviceCode){
        this.deviceCode = deviceCode;
    }

    public MerchantId getMerchantId() {
        return merchantId;
    }

    public SignChinaumsMerchantId getSignChinaumsMerchantId() {
        return signChinaumsMerchantId;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public ChinaumsDevice(MerchantId merchantId, SignChinaumsMerchantId signChinaumsMerchantId, String deviceCode,
                          Date createTime, Date updateTime) {
        // Copies every value as given, with no null checks, so stored timestamps survive a reload
        // unchanged.
        this.merchantId = merchantId;
        this.signChinaumsMerchantId = signChinaumsMerchantId;
        this.deviceCode = deviceCode;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }
}
