/*
 * Carries the app id and refresh token needed to renew an access token.
 */
package com.brivitra.merchantmodule.accesstoken.application.command;

import lombok.Data;

/**
 * 开放平台刷新 access_token 的请求
 */
@Data
public class RefreshTokenCommand {
    private String appid;
    private String refreshToken;
}
