/*
 * Describes a WeChat Pay service provider: isv id, name, merchant id, app id, secret and key,
 * certificate path and password, a ratio and a coupon flag. The fields have getters but no
 * setters, so the constructor chosen decides which values are present and which stay null. The
 * full constructor fills everything except the entity id and timestamp. The two name-based
 * constructors set the id, name and timestamp through inherited setters and leave every credential
 * field null.
 */
package com.brivitra.domain.payment.service.pay.wxpay.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.dddbase.domain.shared.Timestamp;
import com.brivitra.domain.payment.service.pay.wxpay.model.WxPayServiceProviderId;

public class WxPayServiceProvider extends Entity<WxPayServiceProviderId> {

    private Long isvId;

    private String name;

    private String mchId;

    private String appId;

    private String appSecret;

    private String appKey;

    private String certPassword;

    private Double thisProrata;

    private Byte freeChargeCoupon;

    private String localPath;


    /**
     * Leaves every field, including the entity id and timestamp, unset.
     */
    public WxPayServiceProvider() {
    }

    /**
     * 仓储返回对象用
     * @param name
     */
    public WxPayServiceProvider(String name) {
        // Delegates with a null id and a new Timestamp, so only the name and timestamp end up set.
        this(null, name, new Timestamp());
    }

    /**
     *
     * @param isvId
     * @param name
     * @param mchId
     * @param appId
     * @param appSecret
     * @param appKey
     * @param localPath
     * @param certPassword
     * @param thisProrata
     * @param freeChargeCoupon
     */
    public WxPayServiceProvider(Long isvId, String name, String mchId, String appId, String appSecret, String appKey,String localPath, String certPassword, Double thisProrata, Byte freeChargeCoupon) {
        // Sets every local field but neither the entity id nor the timestamp. The parameter order
        // puts localPath before certPassword, which differs from the field order, so positional
        // callers must follow the signature.
        this.name = name;
        this.isvId = isvId;
        this.mchId = mchId;
        this.appId = appId;
        this.appSecret = appSecret;
        this.appKey = appKey;
        this.localPath = localPath;
        this.certPassword = certPassword;
        this.thisProrata = thisProrata;
        this.freeChargeCoupon = freeChargeCoupon;
    }

    /**
     * 创建服务商
     * @param id
     * @param name
     * @param timestamp
     */
    public WxPayServiceProvider(WxPayServiceProviderId id, String name, Timestamp timestamp) {
        // The id and timestamp go through inherited setters; the credential fields stay null.
        this.setId(id);
        this.name = name;
        this.setTimestamp(timestamp);
    }

    public Long getIsvId() {
        return isvId;
    }

    public String getName() {
        return name;
    }

    public String getMchId() {
        return mchId;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getCertPassword() {
        return certPassword;
    }

    public Double getThisProrata() {
        return thisProrata;
    }

    public Byte getFreeChargeCoupon() {
        return freeChargeCoupon;
    }

    public String getLocalPath() {
        return localPath;
    }
}
