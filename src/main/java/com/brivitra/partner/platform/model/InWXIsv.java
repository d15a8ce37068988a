/*
 * Mutable configuration record of app and merchant identifiers, a key, a secret, a certificate
 * path and password, an effect time and two Double values; Lombok's @Data generates the accessors.
 */
package com.brivitra.partner.platform.model;

import java.util.Date;

import lombok.Data;

/**
 * 表 in_wx_isv
 */
@Data
public class InWXIsv {

    private Long id;

    private String appId;

    private String appKey;

    private String appSecret;

    private String certLocalPath;

    private String certPassword;

    private Date effectTime;

    private Byte freeChargeCoupon;

    private String mchId;

    private String name;

    private Double newProrata;

    private Double thisProrata;
}
