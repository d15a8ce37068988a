/*
 * Links a device code to one merchant and one application record by their ids. The getters and
 * setters only store and return the values; nothing checks that the ids exist or that the code is
 * non-empty.
 */
package com.brivinia.agent.applyPay.laCara;

public class ApplyLaCaraDeviceInfo {
    /**
     *  商家id
     */
    private Long merchantId;

    /**
     * 申请记录id
     */
    private Long signLaCaraId;

    /**
     * 设备编号
     */
    private String deviceCode;

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getSignLaCaraId() {
        return signLaCaraId;
    }

    public void setSignLaCaraId(Long signLaCaraId) {
        this.signLaCaraId = signLaCaraId;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }
}
