/*
 * Lombok @Data result row of ScenicAppletDalMapper's lookup, holding four String values.
 */
package com.brivitra.product.dal.model;

import lombok.Data;

/**
 * 商户订阅景区小程序的授权信息
 */
@Data
public class MerchantSubscribeInfoDto {

    private String merchantPid;

    private String authTicket;

    private String appAuthToken;

    private String authAppid;
}
