/*
 * Domain entity for a merchant's mini program tied to a product. It holds the authorizer
 * credentials, availability status, original id, QR code address and the scan-to-launch pay
 * switch. All fields are set through the constructor and read through getters. The pay switch is
 * the only one of its own fields that changes afterwards, via updatePaySwitch, which translates a
 * raw integer through the nested PaySwitch enum. Both nested enums map the stored integers 1 and 0
 * to constants and return null for any other value.
 */
package com.brivitra.domain.product.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.merchant.domain.model.MerchantId;

import java.util.Date;

public class WxApplet extends Entity<WxAppletId>{

    /** 商户ID **/
    private MerchantId merchantId;

    /** 商品ID **/
    private ProductId productId;

    private String authorizerAppid;

    private String authorizerSecret;

    /**  刷新secret的token */
    private String authorizerRefreshToken;

    /** 小程序状态 */
    private Status status;

    private Date createTime;

    private Date updateTime;

    /** 原始id **/
    private String userName;

    /** 二维码地址 */
    private String qrcodeUrl;

    /** 扫码发起小程序(0-关闭，1-开启) */
    private PaySwitch paySwitch;


    /**
     * Converts the raw integer with PaySwitch.getStatus and rejects anything that cannot be
     * mapped. For example, 1 becomes ENABLE and 0 becomes DISABLE, while 2 or null yields null and
     * throws PaySwitchErrorException, leaving the current switch untouched.
     */
    public void updatePaySwitch(Integer paySwitch1) {
        PaySwitch paySwitch2 = PaySwitch.getStatus(paySwitch1);
        if (paySwitch2 ==null) {
            throw new PaySwitchErrorException();
        }
        this.paySwitch = paySwitch2;
    }

    public MerchantId getMerchantId() {
        return merchantId;
    }

    public ProductId getProductId() {
        return productId;
    }

    public String getAuthorizerAppid() {
        return authorizerAppid;
    }

    public String getAuthorizerSecret() {
        return authorizerSecret;
    }

    public String getAuthorizerRefreshToken() {
        return authorizerRefreshToken;
    }

    public Status getStatus() {
        return status;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public String getUserName() {
        return userName;
    }

    public String getQrcodeUrl() {
        return qrcodeUrl;
    }

    public PaySwitch getPaySwitch() {
        return paySwitch;
    }

    /**
     * Builds the entity with every field supplied by the caller. The identifier is not assigned
     * here and has to be set separately through the Entity base.
     */
    public WxApplet(MerchantId merchantId, ProductId productId, String authorizerAppid, String authorizerSecret, String authorizerRefreshToken, Status status, Date createTime, Date updateTime, String userName, String qrcodeUrl, PaySwitch paySwitch) {
        this.merchantId = merchantId;
        this.productId = productId;
        this.authorizerAppid = authorizerAppid;
        this.authorizerSecret = authorizerSecret;
        this.authorizerRefreshToken = authorizerRefreshToken;
        this.status = status;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.userName = userName;
        this.qrcodeUrl = qrcodeUrl;
        this.paySwitch = paySwitch;
    }

    public enum Status {
        /**小程序状态，0：不可用，1：可用**/
        ENABLE("启用", 1),
        DISABLE("禁用", 0),
        ;

        private final String name;
        private final Integer value;

        Status(String name, Integer value) {
            this.name = name;
            this.value = value;
        }

        /**
         * Linear search over the constants comparing values with equals, so a null or unmatched
         * value such as 2 returns null instead of throwing; callers must check the result.
         */
        public static Status getStatus(Integer currentStatus) {
            for (Status status : Status.values()) {
                if (status.value.equals(currentStatus)) {
                    return status;
                }
            }
            return null;
        }

        public String getName() {
            return name;
        }

        public Integer getValue() {
            return value;
        }
    }
    public enum PaySwitch {
        /**扫码发起小程序(0-关闭，1-开启)**/
        ENABLE("启用", 1),
        DISABLE("禁用", 0),
        ;

        private final String name;
        private final Integer value;

        PaySwitch(String name, Integer value) {
            this.name = name;
            this.value = value;
        }

        /**
         * Same lookup shape as Status.getStatus: 1 gives ENABLE, 0 gives DISABLE, and anything
         * else, including null, gives null, which updatePaySwitch turns into an exception.
         */
        public static PaySwitch getStatus(Integer value) {
            for (PaySwitch status : PaySwitch.values()) {
                if (status.value.equals(value)) {
                    return status;
                }
            }
            return null;
        }

        public String getName() {
            return name;
        }

        public Integer getValue() {
            return value;
        }
    }
}
