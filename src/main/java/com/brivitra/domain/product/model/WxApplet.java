/*
 * Represents a merchant's WeChat mini program bound to a product, holding its authorizer
 * credentials, status, QR code URL and payment switch. The constructor sets all fields, and
 * updatePaySwitch is the only method that changes one afterward. It goes through
 * PaySwitch.getStatus, which, like Status.getStatus, maps an Integer code to a constant or returns
 * null.
 */
package com.brivitra.domain.product.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.merchant.domain.model.MerchantId;

import java.util.Date;

public class WxApplet extends Entity<WxAppletId> {

    /**
     * 微信小程序-商家id
     */
    private MerchantId merchantId;
    /**
     * 微信小程序-产品id
     */
    private ProductId productId;

    /**
     * 微信小程序-appId
     */
    private String authorizerAppid;
    /**
     * 微信小程序-appSecret
     */
    private String authorizerSecret;

    /**
     * 微信小程序-刷新令牌
     */
    private String authorizerRefreshToken;
    /**
     * 状态
     */
    private Status status;
    /**
     * 创建时间
     */
    private Date createTime;
    /**
     * 更新时间
     */
    private Date updateTime;
    /**
     * 授权名称weapp_authorizer
     */
    private String userName;
    /**
     * 二维码url
     */
    private String qrcodeUrl;
    /**
     * 支付开关（0-关闭支付，1-开启支付）
     */
    private PaySwitch paySwitch;

    /**
     * Accepts 1 for ENABLE and 0 for DISABLE. Any other code, or null, matches no constant and
     * raises PaySwitchErrorException, leaving the current switch unchanged.
     */
    public void updatePaySwitch(Integer paySwitch) {
        PaySwitch ps = PaySwitch.getStatus(paySwitch);
        if (ps==null){
            throw new PaySwitchErrorException();
        }
        this.paySwitch = ps;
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
     * Stores the arguments as given with no checks, so status or paySwitch can be null if the
     * caller passes an unmatched lookup result.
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

    /**
     * Status and PaySwitch keep Integer values, unlike the byte codes in ProductAudit, so their
     * lookups compare with equals rather than ==.
     */
    public enum Status{
        ENABLE("启用", 1),
        DISABLE("禁用", 0);


        private final String name;
        private final Integer value;

        private Status(String name, Integer value) {
            this.name = name;
            this.value = value;
        }
        /**
         * Compares with Integer.equals, so a null argument matches nothing. Unknown codes return
         * null instead of throwing, and callers must check for it.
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

    public enum PaySwitch{
        ENABLE("启用", 1),
        DISABLE("禁用", 0);


        private final String name;
        private final Integer value;

        private PaySwitch(String name, Integer value) {
            this.name = name;
            this.value = value;
        }
        /**
         * Same null-returning lookup for payment codes: for example, 1 gives ENABLE and 2 gives
         * null.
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
