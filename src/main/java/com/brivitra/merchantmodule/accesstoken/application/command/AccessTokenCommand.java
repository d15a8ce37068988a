/*
 * Carries the app id, secret, code and scope needed to exchange a code for a token.
 */
package com.brivitra.merchantmodule.accesstoken.application.command;

import lombok.Data;

/**
 * 开放平台以授权码换取 access_token 的请求
 */
@Data
public class AccessTokenCommand {
    private String appid;
    private String secret;
    private String code;
    private String scope;
}
