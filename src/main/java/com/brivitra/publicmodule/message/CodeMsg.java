/*
 * Carries the fields of one SMS template, serialized to JSON as the message parameter: either a
 * verification code alone, or an account's name, username and password, with the unused fields
 * left null.
 */
package com.brivitra.publicmodule.message;

/**
 * 短信模板参数：验证码，或开户名称、账号、密码
 */
public class CodeMsg {

    private String code;

    private String name;

    private String username;

    private String password;

    public CodeMsg(String code) {
        this.code = code;
    }

    public CodeMsg(String name, String username, String password) {
        this.name = name;
        this.username = username;
        this.password = password;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
