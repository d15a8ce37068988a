/*
 * Supplies the order-creation and result-callback URLs for the Lakala aggregate channel. Both are
 * built by appending a fixed path to the callback API host from HostConfig.
 */
package com.brivitra.domain.payment.service.config;

import org.springframework.stereotype.Component;

/**
 * 拉卡拉聚合
 *
 */
@Component
public class LakalaPolyConfig extends HostConfig {

    /**
     * 回调地址
     */
    private String callbackUrl = "/api/lakalapoly/callback";

    /**
     * 创单地址
     */
    private String prepayUrl = "/api/lakalapoly/create-order";

    public String getPrepayUrl() {
        return super.getCallbackApiHost() + prepayUrl;
    }

    public String getCallbackUrl() {
        return super.getCallbackApiHost() + callbackUrl;
    }

}
