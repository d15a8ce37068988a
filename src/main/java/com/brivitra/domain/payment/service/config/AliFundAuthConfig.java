/*
 * Builds the fund-authorization callback URL by appending a fixed path to the merchant host
 * inherited from HostConfig.
 */
package com.brivitra.domain.payment.service.config;

import org.springframework.stereotype.Component;

@Component
public class AliFundAuthConfig extends HostConfig {
    /**
     * 回调地址
     */
    private String aliFundAuthCallback = "/api/ali-fund-auth/auth";

    public String getAliFundAuthCallback() {
        return super.getMerchantHost() + aliFundAuthCallback;
    }
}
