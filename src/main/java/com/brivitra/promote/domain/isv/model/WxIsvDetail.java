/*
 * Mutable entity for an ISV configuration that keeps the IsvId it belongs to plus mchId,
 * appSecret, a certificate path and password, and a coupon flag. Every field is set and read
 * through plain accessors with no validation or defaults, and its id handling is inherited from
 * Entity.
 */
package com.brivitra.promote.domain.isv.model;

import com.brivitra.dddbase.Entity;

/**
 * 微信Isv配置类
 **/

public class WxIsvDetail extends Entity<WxIsvDetailId> {

    /**
     * 主要字段
     */
    private IsvId isvId;
    private String mchId;
    private String appSecret;
    private String certLocalPath;
    private String certPassword;
    /**
     * A boxed Boolean, so it stays null until set, and getFreeChargeCoupon can then return null to
     * callers that unbox it.
     */
    private Boolean freeChargeCoupon;


    public void setIsvId(IsvId isvId) {
        this.isvId = isvId;
    }

    public void setMchId(String mchId) {
        this.mchId = mchId;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public void setCertLocalPath(String certLocalPath) {
        this.certLocalPath = certLocalPath;
    }

    public void setCertPassword(String certPassword) {
        this.certPassword = certPassword;
    }

    public void setFreeChargeCoupon(Boolean freeChargeCoupon) {
        this.freeChargeCoupon = freeChargeCoupon;
    }

    public IsvId getIsvId() {
        return isvId;
    }

    public String getMchId() {
        return mchId;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public String getCertLocalPath() {
        return certLocalPath;
    }

    public String getCertPassword() {
        return certPassword;
    }

    public Boolean getFreeChargeCoupon() {
        return freeChargeCoupon;
    }

}
