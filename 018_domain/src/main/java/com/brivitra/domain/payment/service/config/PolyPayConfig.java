/*
 * Root of the config hierarchy: it injects the customer app id and key from properties. HostConfig
 * and the channel configs extend it, so each of those beans also carries and exposes these values.
 */
package com.brivitra.domain.payment.service.config;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component("polyPayConfig")
public class PolyPayConfig {

    /**
     * 客户的微信appid
     */
    @Value("${poly.pay.customer.appid:''}")
    private String customerAppId;

    /**
     * 客户的Key
     */
    @Value("${poly.pay.customer.secret:''}")
    private String customerKey;

    public String getCustomerAppId() {
        return customerAppId;
    }

    public String getCustomerKey() {
        return customerKey;
    }
}
