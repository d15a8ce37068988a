/*
 * Copies the customer app id and secret from Spring properties into static fields when this
 * configuration bean is created, so any code can read them afterwards; both stay null before that
 * and become empty strings when unset.
 */
package com.brivitra.domain.constant;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;

/**
 * 从配置中注入的商户号和密钥，存放在静态变量中供全局访问
 */
@Configuration
public class CustomerConstant {

    public static String CUSTOMER_APP_ID;

    @Value("${poly.pay.customer.appid:}")
    public void setCustomerAppId(String ALIBABA_CUSTOMER_APP_ID) {
        CUSTOMER_APP_ID = ALIBABA_CUSTOMER_APP_ID;
    }

    public static String CUSTOMER_KEY;

    @Value("${poly.pay.customer.secret:}")
    public void setCustomerKey(String CUSTOMER_KEY) {
        CustomerConstant.CUSTOMER_KEY = CUSTOMER_KEY;
    }
}
