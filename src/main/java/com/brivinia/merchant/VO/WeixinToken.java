/*
 * Implements Serializable with a fixed version id so that session storage can serialize it; all
 * five fields are nullable wrapper or String types.
 */
package com.brivinia.merchant.VO;

import java.io.Serializable;

import lombok.Data;

/**
 * @desc 微信网页授权换取的 access_token（字段名同微信返回），存于会话 wx-token
 */
@Data
public class WeixinToken implements Serializable {

    private static final long serialVersionUID = 1L;

    private String access_token;
    private Integer expires_in;
    private String refresh_token;
    private String openid;
    private String scope;
}
