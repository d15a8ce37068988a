/*
 * Supplies the callback API host and the merchant web host from properties, with defaults when
 * they are unset. Channel configs extend it so they can prefix their relative callback paths with
 * the callback host.
 */
package com.brivitra.domain.payment.service.config;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component("hostConfig")
public class HostConfig extends PolyPayConfig {

    @Value("${callback.api.domain:''}")
    private String callbackApiHost;

    @Value("${merchant.web.domain:''}")
    private String merchantHost;

    public String getCallbackApiHost() {
        return callbackApiHost;
    }

    public String getMerchantHost() {
        return merchantHost;
    }
}
