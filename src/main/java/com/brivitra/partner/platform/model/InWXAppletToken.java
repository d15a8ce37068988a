/*
 * Mutable record of an authorizer app id, refresh token and secret, a pay switch, a status, a QR
 * code URL, merchant and product ids, a user name and timestamps. Lombok's @Data generates
 * getters, setters, equals, hashCode and toString.
 */
package com.brivitra.partner.platform.model;

import java.util.Date;

import lombok.Data;

/**
 * 表 in_wx_applet_token
 */
@Data
public class InWXAppletToken {

    private Long id;

    private String authorizerAppid;

    private String authorizerRefreshToken;

    private String authorizerSecret;

    private Date createTime;

    private Long merchantId;

    private Integer paySwitch;

    private Long productId;

    private String qrcodeUrl;

    private Integer status;

    private Date updateTime;

    private String userName;
}
