/*
 * Carries a payment channel's public configuration, with getters for every field and a toString.
 * Each constructor fills one group of fields and leaves the rest null.
 */
package com.brivitra.payment.application.result;

import com.brivitra.domain.payment.orderpay.model.PayChannelId;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@ToString
public class PublicConfigResult {

    /** 支付宝必填 */
    private String appId;

    /** 微信必填  */
    private String secret;

    /** 支付宝必填 */
    private String aliKey;

    /** 支付宝必填 */
    private String publicKey;

    /** 支付宝必填 */
    private String signType;

    /** 易付宝必填支持图片或链接，base64 */
    private String url;

    /**
     * This is the only mutable field, and no constructor takes it, so callers set it after
     * construction.
     */
    @Setter
    PayChannelId payChannelId;

    /**
     * Fills only appId and secret.
     */
    public PublicConfigResult(String appid, String secret) {
        this.appId = appid;
        this.secret = secret;
    }

    /**
     * Fills the four fields marked as required for Alipay; secret and url stay null.
     */
    public PublicConfigResult(String appId, String aliKey, String publicKey, String signType) {
        this.appId = appId;
        this.aliKey = aliKey;
        this.publicKey = publicKey;
        this.signType = signType;
    }

    public PublicConfigResult(String url) {
        this.url = url;
    }
}
