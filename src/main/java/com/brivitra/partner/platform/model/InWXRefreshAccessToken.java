/*
 * Holds one in_wx_refresh_access_token row with Lombok-generated accessors; expiresIn is a String,
 * so no time arithmetic on it happens here.
 */
package com.brivitra.partner.platform.model;

import java.util.Date;

import lombok.Data;

/**
 * 表 in_wx_refresh_access_token
 */
@Data
public class InWXRefreshAccessToken {

    private Long id;

    private String authorizerRefreshToken;

    private Date createTime;

    private String expiresIn;

    private Long publicUserId;

    private Date updateTime;
}
