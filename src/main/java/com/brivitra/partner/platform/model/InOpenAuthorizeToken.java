/*
 * Holds one authorization record: an access token and a refresh token with separate expiry times,
 * a code and scope, and merchant and store ids. Lombok @Data generates the accessors.
 */
package com.brivitra.partner.platform.model;

import java.util.Date;

import lombok.Data;

/**
 * 表 in_open_authorize_token
 */
@Data
public class InOpenAuthorizeToken {

    private Integer id;

    private Date accessExpiresTime;

    private String accessToken;

    private String code;

    private Date createTime;

    private Long merchantId;

    private Long merchantUserId;

    private Date refreshExpiresTime;

    private String refreshToken;

    private String scope;

    private Long storeId;

    private Long storeUserId;

    private Date updateTime;
}
