/*
 * Holds one WeChat Pay service-provider merchant setup: identity fields, API credentials,
 * certificate location, current and pending revenue-share ratios, and a free-coupon flag.
 * WxIsvRepository builds it from a database row and writes it back. The only domain change,
 * updateInfo, stages a new ratio with its effective time and leaves thisProrata as it was.
 */
package com.brivitra.promote.domain.wxisv.model;

import com.brivitra.dddbase.Entity;

import java.util.Date;
import java.util.Objects;

import org.apache.commons.lang3.Validate;

public class WxIsv  extends Entity<WxIsvId> {

    /**
     * isv渠道商公司名称
     */
    private String name;

    /**
     *ISV商户号
     */
    private String mchId;

    /**
     * 服务商公众账号ID，例如是公众号/小程序APP ID
     */
    private String  appId;

    /**
     * 当前分成比例设置
     */
    private Double thisProrata;

    /**
     * 新的分账比例设置
     */
    private Double newProrata;

    /**
     * 新的分成比例设置生效时间
     */
    private Date effectTime;

    /**
     * 商户号API秘钥
     */
    private String appSecret;

    /**
     *商户号API密钥KEY
     */
    private String appKey;


    /**
     * 证书本地路径
     */
    private String certLocalPath;

    /**
     * 证书密码
     */
    private String certPassword;

    /**
     * 是否配置免费领取优惠券，0 否，1 是
     */
    private FreeChargeCoupon freeChargeCoupon;

    /**
     * 修改isv比例
     * @param newProrata
     * @param effectTime
     */
    public void updateInfo(Double newProrata, Date effectTime){
        // Only newProrata and effectTime change, and null arguments are stored as given; nothing
        // here moves the new ratio into thisProrata.
        this.newProrata = newProrata;
        this.effectTime = effectTime;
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

    public Double getThisProrata() {
        return thisProrata;
    }

    public Double getNewProrata() {
        return newProrata;
    }

    public Date getEffectTime() {
        return effectTime;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getCertLocalPath() {
        return certLocalPath;
    }

    public String getCertPassword() {
        return certPassword;
    }

    public FreeChargeCoupon getFreeChargeCoupon() {
        return freeChargeCoupon;
    }

    /**
     * Assigns every field as given, with no validation; the id is not part of the constructor and
     * is set through setId.
     */
    public WxIsv(String name, String mchId, String appId, Double thisProrata, Double newProrata, Date effectTime, String appSecret, String appKey, String certLocalPath, String certPassword, FreeChargeCoupon freeChargeCoupon) {
        this.name = name;
        this.mchId = mchId;
        this.appId = appId;
        this.thisProrata = thisProrata;
        this.newProrata = newProrata;
        this.effectTime = effectTime;
        this.appSecret = appSecret;
        this.appKey = appKey;
        this.certLocalPath = certLocalPath;
        this.certPassword = certPassword;
        this.freeChargeCoupon = freeChargeCoupon;
    }

    /**
     * Maps the stored byte flag, 0 for DISFREE (not enabled) and 1 for FREE (enabled), to a typed
     * value.
     */
    public enum FreeChargeCoupon{

        DISFREE("未开通",(byte)0),
        FREE("已开通",(byte)1),
        ;
        public final String name;
        public final Byte value;
        FreeChargeCoupon(String name , Byte value){
            this.name = name;
            this.value = value;
        }

        /**
         * Matches with Objects.equals on the boxed Byte, so (byte)1 gives FREE. A null input fails
         * Validate.notNull with a NullPointerException, and an unmatched value such as 2 throws
         * IllegalArgumentException.
         */
        public static FreeChargeCoupon getType(final Byte currentType) {
            Validate.notNull(currentType);
            for (FreeChargeCoupon freeType : FreeChargeCoupon.values()) {
                if (Objects.equals(freeType.value, currentType)) {
                    return freeType;
                }
            }
            throw new IllegalArgumentException("开通状态为空");
        }
    }

}
