/*
 * Holds one in_wx_public_user_info row as a mutable bean with Lombok-generated accessors, equals,
 * hashCode and toString. Fields such as authorizationInfo, businessInfo, serviceTypeInfo and
 * verifyTypeInfo are plain Strings, so this class does not parse any structure they may carry.
 */
package com.brivitra.partner.platform.model;

import java.util.Date;

import lombok.Data;

/**
 * 表 in_wx_public_user_info
 */
@Data
public class InWXPublicUserInfo {

    private Long id;

    private String alias;

    private String authorizationInfo;

    private String authorizerAccessToken;

    private String authorizerAppid;

    private String authorizerAppscrect;

    private String businessInfo;

    private Date createTime;

    private String headImg;

    private Long merchantId;

    private String nickName;

    private String qrcodeUrl;

    private String serviceTypeInfo;

    /**
     * state is free text; no set of allowed values is enforced here.
     */
    private String state;

    private Date updateTime;

    private String userName;

    private String verifyTypeInfo;
}
