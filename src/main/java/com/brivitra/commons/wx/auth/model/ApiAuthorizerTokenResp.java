/*
 * Binds the reply to an authorizer token refresh, with field names matching the reply's snake_case
 * keys.
 */
package com.brivitra.commons.wx.auth.model;

import lombok.Data;

/**
 * 第三方平台刷新授权方令牌的返回
 */
@Data
public class ApiAuthorizerTokenResp {

    private Integer errcode;

    private String errmsg;

    private String authorizer_access_token;

    private Long expires_in;

    private String authorizer_refresh_token;
}
