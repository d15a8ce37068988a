/*
 * Spring configuration bean that injects gateway credentials, merchant numbers and a notify URL
 * from properties, and exposes them through Lombok-generated accessors alongside one fixed gateway
 * URL.
 */
package com.brivitra.domain.mobilepay.signed.pufa.service;

import lombok.Data;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;

@Configuration
@Data
public class SignPufaBankConfig {

    /**
     * The trailing colon gives an empty-string default, so startup does not fail when the property
     * is missing.
     */
    @Value("${poly.pay.customer.appid:}")
    private String customerAppId;

    @Value("${poly.pay.customer.secret:}")
    private String customerKey;

    @Value("${xingye.weixin.public.partner:}")
    private String pufaWeiXinPublicPartner;

    @Value("${pay.xingye.merchant.notify.url:}")
    private String merchantNotifyUrl;

    // 兴业直连 商户号
    @Value("${direct.xingye.partner:}")
    private String partner;

    // 兴业直连
    @Value("${direct.xingye.key:}")
    private String key;

    // 兴业直连 微信公众平台开发者ID
    @Value("${direct.xingye.weixin.public.partner:}")
    private String directPufaWeiXinPublicPartner;

    /**
     * Set inline and final rather than injected, so no property can change the gateway address.
     */
    public final String url = "https://interface.swiftpass.cn/sppay-interface-war/gateway";

}
