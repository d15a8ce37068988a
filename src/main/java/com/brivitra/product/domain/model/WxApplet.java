/*
 * Domain entity for a merchant's mini program authorization, holding the authorizer appid, secret
 * and refresh token, the enable status and the pay switch for one merchant and product. Status and
 * PaySwitch map the stored integers 1 and 0 to enum constants. updatePaySwitch is the only
 * mutator, and it validates its input through PaySwitch.getStatus before assigning it. Everything
 * else is fixed at construction and read through getters.
 */
package com.brivitra.product.domain.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.merchant.domain.model.MerchantId;

import java.util.Date;

/**
 * 小程序
 */
public class WxApplet extends Entity<WxAppletId> {

    // ========================== 基本属性 ============================
    /**
     * 商户 ID
     */
    private MerchantId merchantId;
    /**
     * 产品 ID
     */
    private ProductId productId;

    /**
     * 授权方 appid
     */
    private String authorizerAppid;

    /**
     * 验证密钥
     */
    private String authorizerSecret;

    /**
     * 刷新 token
     */
    private String authorizerRefreshToken;

    /**
     * 启用状态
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
     * 用户名
     */
    private String userName;

    /**
     * 二维码
     */
    private String qrcodeUrl;

    /**
     * 是否开启支付
     */
    private PaySwitch paySwitch;

    /**
     * 启用/禁用状态enum
     */
    public enum Status {
        /**
         * Each constant pairs a display label with the integer value matched by getStatus.
         */
        ENABLE("启用", 1),
        DISABLE("禁用", 0);

        private final String name;
        private final Integer value;

        Status(String name, Integer value) {
            this.name = name;
            this.value = value;
        }

        /**
         * Returns null, not an exception, for any value without a match, including null since
         * equals(null) is false; for example, 2 yields null.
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

    /**
     * 是否开启支付enum
     */
    public enum PaySwitch {
        ENABLE("启用", 1),
        DISABLE("禁用", 0);

        private final String name;
        /**
         * value is a boxed Integer compared with equals, so lookups use value equality rather than
         * reference identity.
         */
        private final Integer value;

        PaySwitch(String name, Integer value) {
            this.name = name;
            this.value = value;
        }

        /**
         * Same linear lookup as Status.getStatus: 1 gives ENABLE, 0 gives DISABLE, anything else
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

    /**
     * 保存是否开启支付
     */
    public void updatePaySwitch(Integer paySwitch){
        // Rejects unknown codes: updatePaySwitch(1) sets ENABLE, while updatePaySwitch(5) throws
        // PaySwitchErrorException and leaves paySwitch unchanged.
        PaySwitch status = PaySwitch.getStatus(paySwitch);
        if (status == null) {
            throw new PaySwitchErrorException();
        }

        this.paySwitch = status;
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
     * Assigns every field as given with no validation, so status and paySwitch may be null; the id
     * is not set here.
     */
    public WxApplet(MerchantId merchantId, ProductId productId, String authorizerAppid, String authorizerSecret,
            String authorizerRefreshToken, Status status, Date createTime, Date updateTime, String userName,
            String qrcodeUrl, PaySwitch paySwitch) {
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
}
