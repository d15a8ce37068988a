package com.brivitra.domain.mobilepay.signed.pufa.service;

import lombok.Data;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;

/**
 * 浦发银行签约相关配置信息
 */
@Configuration
@Data
public class SignPufaBankConfig {

    /*平台 appid*/
    @Value("${poly.pay.customer.appid:''}")
    private String customerAppId;

    /*平台 key*/
    @Value("${poly.pay.customer.secret:''}")
    private String customerKey;

    /*浦发微信支付公众号*/
    @Value("${xingye.weixin.public.partner:''}")
    private String pufaWeiXinPublicPartner;

    /*浦发通知商家的URL*/
    @Value("${pay.xingye.merchant.notify.url:''}")
    private String merchantNotifyUrl;

    /*浦发直连 商家号*/
    @Value("${direct.xingye.partner:''}")
    private String partner;

    /*浦发直连 秘钥*/
    @Value("${direct.xingye.key:''}")
    private String key;

    /*浦发直连 微信支付公众号*/
    @Value("${direct.xingye.weixin.public.partner:''}")
    private String directPufaWeiXinPublicPartner;

    /*网关地址*/
    public final String url = "https://interface.swiftpass.cn/sppay-interface-war/gateway";

}
