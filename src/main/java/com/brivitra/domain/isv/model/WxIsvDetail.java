/*
 * Holds one ISV's WeChat Pay settings: the owning IsvId, the merchant number, the platform key,
 * the certificate file path and password, and whether a free-order coupon is issued after payment.
 * Each value is kept exactly as given, through plain setters and getters with no validation.
 */
package com.brivitra.domain.isv.model;

import com.brivitra.dddbase.Entity;

/**
 * 微信ISV
 */
public class WxIsvDetail extends Entity<WxIsvDetailId>{

    private IsvId isvId;
    /**
     * 微信支付商户号
     */
    private String mchId;
    /**
     * 商户平台密钥
     */
    private String appSecret;
    /**
     * 证书存储路径
     */
    private String certLocalPath;
    /**
     * 证书密码
     */
    private String certPassword;
    /**
     * 支付成功后是否自动发放免单券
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

    /**
     * The flag is a Boolean object rather than a primitive, so it stays null until set, and
     * callers reading it must allow for null.
     */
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
