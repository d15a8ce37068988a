/*
 * A Spring bean exposing Alipay and merchant settings read from properties, each falling back to a
 * default when missing. appid and scenicAppId are bound to the same property.
 */
package com.brivitra.domain.applets.service;

import lombok.Data;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
@Data
public class CloudConfig {

    @Value("${scenice_app_id:''}")
    public String appid;
    @Value("${isv.privatekey:''}")
    public String privateKey;
    @Value("${ali.publickey:''}")
    public String aliPublicKey;

    @Value("${merchant.web.domain:''}")
    public String merchantBackendDomain;

    @Value("${scenicMerchandiseId:''}")
    public String scenicMerchandiseId;

    @Value("${scenice_app_id:''}")
    public String scenicAppId;

}
