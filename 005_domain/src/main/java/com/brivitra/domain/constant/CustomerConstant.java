/*
 * Exposes the customer app id and secret from Spring properties as static fields, which stay null
 * until Spring creates this configuration bean and calls the setters.
 */
package com.brivitra.domain.constant;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;

@Configuration
public class CustomerConstant {
    public static String CUSTOMER_APP_ID;
    public static String CUSTOMER_KEY;

    @Value("${poly.pay.customer.appid:''}")
    public void setCustomerAppId(String customerAppId) {
        CUSTOMER_APP_ID = customerAppId;
    }
    @Value("${poly.pay.customer.secret:''}")
    public void setCustomerKey(String customerKey) {
        CUSTOMER_KEY = customerKey;
    }
}
