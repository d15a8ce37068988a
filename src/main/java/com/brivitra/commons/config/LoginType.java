/*
 * Maps configured login-mode strings to enum constants.
 */
package com.brivitra.commons.config;

/**
 * 开户后的登录方式（配置项 loginType）
 */
public enum LoginType {
    /**
     * 账号密码登录：开户短信发送账号与密码
     */
    USERNAME_PASSWORD("username"),
    /**
     * 手机号登录
     */
    MOBILE_PHONE("mobile");

    public final String value;

    LoginType(String value) {
        this.value = value;
    }

    /**
     * Matches value exactly and case-sensitively. Unknown or null input returns null rather than
     * throwing.
     */
    public static LoginType getByValue(String value) {
        for (LoginType loginType : values()) {
            if (loginType.value.equals(value)) {
                return loginType;
            }
        }
        return null;
    }
}
