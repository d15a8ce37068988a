/*
 * Spring bean holding Alipay open-auth settings: two values read by key from the configProperties
 * map and a return URL resolved from a property placeholder, with Lombok generating the accessors.
 */
package com.brivitra.domain.payment.service.config;

import lombok.Data;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
@Data
public class AliConfig {


    @Value("#{configProperties['alipay.openauth.T']}")
    private String openauthT;

    @Value("#{configProperties['alipay.openauth.W']}")
    private String openauthW;

    @Value("${alipay.openauth.returnURL}")
    private String openauthReturnURL;


}
