/*
 * An entity holding a WxIsv account's merchant and app identifiers, app secret and key,
 * certificate path and password, current and pending prorata with the pending rate's effect time,
 * and a free charge coupon flag. The repository builds it through the all-field constructor and
 * sets the id afterwards. After construction, only the pending rate and its effect time can
 * change, through updateInfo.
 */
package com.brivitra.domain.wxisv.model;

import com.brivitra.dddbase.Entity;

import java.util.Date;
import java.util.Objects;

import org.apache.commons.lang3.Validate;

public class WxIsv extends Entity<WxIsvId> {

    private String name;
    private String mchId;
    private String appId;
    /**
     * The rate currently in effect. updateInfo never changes it; it replaces only newProrata and
     * effectTime.
     */
    private Double thisProrata;
    private Double newProrata;
    private Date effectTime;
    private String appSecret;
    private String appKey;
    private String certLocalPath;
    private String certPassword;
    private FreeChargeCoupon freeChargeCoupon;


    /** 修改新费率及生效时间 */
    public void updateInfo(Double newProrata,
                           Date effectTime){
        // Both values are stored as given, with no validation, so null is accepted for either.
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

    /** 构造函数 */
    public WxIsv(String name,
                 String mchId,
                 String appId,
                 Double thisProrata,
                 Double newProrata,
                 Date effectTime,
                 String appSecret,
                 String appKey,
                 String certLocalPath,
                 String certPassword,
                 FreeChargeCoupon freeChargeCoupon){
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
     * 微信免充值卷
     */
    public enum FreeChargeCoupon {
        /**
         * value is the byte the repository's converToIn stores, and getType maps it back to a
         * constant.
         */
        DISFREE("未开通",(byte)0),
        FREE("已开通",(byte)1);

        public final String name;
        public final Byte value;

        FreeChargeCoupon(String name, Byte value) {
            this.name = name;
            this.value = value;
        }

        public static WxIsv.FreeChargeCoupon getType(Byte currentType) {
            // A null argument fails in Validate.notNull with NullPointerException. A byte matching
            // no constant, such as 2, falls through to the IllegalArgumentException below.
            Validate.notNull(currentType);
            for (WxIsv.FreeChargeCoupon freeType : WxIsv.FreeChargeCoupon.values()) {
                // Objects.equals compares the boxed Byte values by content, so a stored 1 returns
                // FREE.
                if (Objects.equals(freeType.value, currentType)) {
                    return freeType;
                }
            }
            throw new IllegalArgumentException("开通状态为空");
        }

    }
}
