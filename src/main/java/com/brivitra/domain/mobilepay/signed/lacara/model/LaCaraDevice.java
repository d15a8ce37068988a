/*
 * Holds a Lakala device's merchant id, signing record id, device code and timestamps. Lombok
 * generates the getters, and only the device code can change after construction.
 */
package com.brivitra.domain.mobilepay.signed.lacara.model;

import com.brivitra.dddbase.Entity;
import lombok.Getter;

import java.util.Date;

@Getter
public class LaCaraDevice extends Entity<LaCaraDeviceId> {

    private Long merchantId;

    /**
     * 拉卡拉签约商户表主键ID
     */
    private Long signLaCaraId;

    /**
     * 设备号
     */
    private String deviceCode;

    /**
     * 创建时间
     */
    private Date createTime;

    /**
     * 修改时间
     */
    private Date updateTime;

    /**
     * 修改设备号
     * @param deviceCode 设备号
     */
    public void updateDevice(String deviceCode) {
        // Only the code changes here; updateTime stays as it was.
        this.deviceCode = deviceCode;
    }

    public LaCaraDevice(Long merchantId, Long signLaCaraId, String deviceCode, Date createTime, Date updateTime) {
        this.merchantId = merchantId;
        this.signLaCaraId = signLaCaraId;
        this.deviceCode = deviceCode;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }
}
