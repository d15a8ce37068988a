package com.brivinia.agent.applyPay.laCara;


/**
 * 拉卡拉签约下的设备
 */
public class ApplyLaCaraDevice {
    /** 设备记录id */
    private Long id;
    /** 设备编号 */
    private String deviceCode;
    /** 拉卡拉签约id */
    private Long laCaraId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public Long getLaCaraId() {
        return laCaraId;
    }

    public void setLaCaraId(Long laCaraId) {
        this.laCaraId = laCaraId;
    }
}
