/*
 * Result of a token exchange or refresh. Note that expiresIn is held as a string, not a number.
 */
package com.brivitra.merchantmodule.accesstoken.application.command;

import lombok.Data;

/**
 * 开放平台换取/刷新 access_token 的结果;失败时带错误码
 */
@Data
public class FindAccessTokenCommand {
    private String accessToken;
    private String expiresIn;
    private String refreshToken;
    private String openid;
    private String errCode;
    private String errMsg;
}
