/*
 * Record that ties a device code to a merchant and to a sign_la_cara_id value, with an id and
 * create and update timestamps. It is plain data with getters and setters and no validation.
 * AgentLaCaraDeviceCriteria filters on its device code and sign_la_cara_id columns.
 */
package com.brivinia.partner.platform.model;

import java.util.Date;

public class AgentLaCaraDevice {
    private Long id;

    /**
     * Date objects are stored by reference, so changing the passed instance later also changes
     * this field.
     */
    private Date createTime;

    private String deviceCode;

    private Long merchantId;

    /**
     * Boxed Long, null when unset; AgentLaCaraDeviceCriteria.andSignLaCaraIdEqualTo also takes a
     * Long for this column.
     */
    private Long signLaCaraId;

    /**
     * Nothing in this class updates it automatically; it changes only through setUpdateTime.
     */
    private Date updateTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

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

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
}
