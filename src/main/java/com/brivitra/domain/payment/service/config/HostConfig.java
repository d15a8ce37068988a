/*
 * Supplies the two application host names read from properties, each empty when unset. Subclasses
 * prefix their relative callback paths with the callback host.
 */
package com.brivitra.domain.payment.service.config;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 应用URL配置
 */
@Component("hostConfig")
public class HostConfig extends PolyPayConfig {

    @Value("${callback.api.domain:}")
    private String callbackApiHost;

    @Value("${merchant.web.domain:}")
    private String merchantHost;

    public String getCallbackApiHost() {
        return callbackApiHost;
    }

    public String getMerchantHost() {
        return merchantHost;
    }
}
