package com.brivitra.domain.payment.service.config;

import org.springframework.stereotype.Component;

/**
 * Adds the app-freeze callback address to the inherited host and aggregate-customer settings.
 */
@Component
public class AliPayFundAuthConfig extends HostConfig {

    /**
     * 预授权APP冻结 回调地址
     */
    private String aliFundAuthAppFreezeCallback = "/api/ali-fund-auth/app-freeze/callback";

    public String getAliFundAuthAppFreezeCallback() {
        return super.getCallbackApiHost() + aliFundAuthAppFreezeCallback;
    }
}
