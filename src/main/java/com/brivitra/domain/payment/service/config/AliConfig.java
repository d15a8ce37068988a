/*
 * Spring bean holding open-auth settings, with accessors generated by Lombok @Data.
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

    /**
     * Empty when the property is absent; the two fields above come from the configProperties bean
     * instead.
     */
    @Value("${alipay.openauth.returnURL:}")
    private String openauthReturnURL;
}
