/*
 * Builds the Lakala prepay and callback URLs; both prefix a fixed path with the callback API host
 * inherited from HostConfig.
 */
package com.brivitra.domain.payment.service.config;

import org.springframework.stereotype.Component;

@Component
public class LakalaPolyConfig extends HostConfig{

    private String callbackUrl = "/api/lakalapoly/callback";

    private String prepayUrl = "/api/lakalapoly/create-order";

    public String getPrepayUrl() {
        return super.getCallbackApiHost() + prepayUrl;
    }

    public String getCallbackUrl() {
        return super.getCallbackApiHost() + callbackUrl;
    }
}
