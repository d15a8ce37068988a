/*
 * Login request fields (login flag, credentials, captcha code and slider-captcha tokens), held as
 * plain nullable values.
 */
package com.brivitra.merchant.application.command;

import lombok.Data;

@Data
public class UserLoginCommand {

	private String loginFlag;//登录标识
    private String username;//用户名
    private String password;//密码
    private String code;//验证码
    //阿里云滑动验证码
    private String afsScene;
    private String afsToken;
    private String csessionid;
    private String sig;

}
