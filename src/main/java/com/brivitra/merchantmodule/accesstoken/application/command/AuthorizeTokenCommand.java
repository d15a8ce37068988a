/*
 * A stored authorization grant. It ties an access token and a refresh token, each with its own
 * expiry, to the merchant, store, store user and merchant user that granted it. The same object
 * also serves as lookup criteria.
 */
package com.brivitra.merchantmodule.accesstoken.application.command;

import java.util.Date;

import lombok.Data;

/**
 * 开放平台授权记录(in_open_authorize_token 行),也作查询条件:授权码与范围,或刷新令牌
 */
@Data
public class AuthorizeTokenCommand {
    private Long id;
    private Long merchantId;
    private Long storeId;
    private Long storeUserId;
    private Long merchantUserId;
    private String code;
    private String accessToken;
    private String scope;
    private String refreshToken;
    private Date accessExpiresTime;
    private Date refreshExpiresTime;
    private Date createTime;
}
