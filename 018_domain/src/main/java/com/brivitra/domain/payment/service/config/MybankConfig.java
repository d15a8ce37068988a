/*
 * Builds a channel's absolute prepay and callback URLs by prefixing fixed relative paths with the
 * inherited callback host. Also exposes the public-account app id injected from properties.
 */
package com.brivitra.domain.payment.service.config;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class MybankConfig extends HostConfig {

    /**
     * 微信主扫JSAPI的商户公众号APPID
     */
    @Value("${mybank.weixin.public.appid:''}")
    private String subAppid;

    /**
     * 网商银行回调地址
     */
    private String callbackUrl = "/api/mybank/callback";

    /**
     * Field initialisers run when the instance is built, before any getter can be called, so
     * prepayUrl is already set even though it is declared below.
     */
    public String getPrepayUrl() {
        return super.getCallbackApiHost() + prepayUrl;
    }

    private String prepayUrl = "/api/mybank/create-order";

    public String getCallbackUrl() {
        return super.getCallbackApiHost() + callbackUrl;
    }

    public String getSubAppid() {
        return subAppid;
    }

}
