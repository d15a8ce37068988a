/*
 * Lombok's @Data generates getters, setters, equals, hashCode and toString, so an instance is a
 * mutable bean for one row with nullable fields.
 */
package com.brivitra.applets.dao.model;

import java.util.Date;

import lombok.Data;

/**
 * 景区小程序商户授权令牌（表 in_scenic_applets_token）
 */
@Data
public class InScenicAppletsToken {

    private Long id;

    private String appAuthCode;

    private String appAuthToken;

    private String appId;

    private String appRefreshToken;

    private String authAppId;

    private Date authTime;

    private Integer expiresIn;

    private Integer reExpiresIn;

    private String userId;
}
