/*
 * Base of the config hierarchy, registered as bean "polyPayConfig". Holds the customer app id and
 * secret from properties, each empty when unset.
 */
package com.brivitra.domain.payment.service.config;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component("polyPayConfig")
public class PolyPayConfig {

    @Value("${poly.pay.customer.appid:}")
    private String customerAppId;
    @Value("${poly.pay.customer.secret:}")
    private String customerKey;

    public String getCustomerAppId() {
        return customerAppId;
    }

    public String getCustomerKey() {
        return customerKey;
    }
}
