/*
 * Constant codes and messages for the agent back-office login.
 */
package com.brivinia.agent.VO;

/**
 * 智能云代理后台登录
 */
public class UserLoginHelper {

    //用户合法
    public static final Integer USER_LOGIN_RES_ONE = 1;

    //用户密码错误3次以上,需要滑动登陆
    public static final Integer USER_LOGIN_RES_TWO = 2;

    //要弹出超过3次以上的错误
    public static final Integer USER_LOGIN_RES_THREE = 3;

    /**
     * This is a String "1", not the Integer USER_LOGIN_RES_ONE, so "1".equals(1) is false; compare
     * each constant with a value of its own type.
     */
    public static final  String  LOGIN_FIRST="1";

    public static final String ERROR_NO_CLICK="请进行滑动验证";

    public static final String TRY_TO_AGIN="请再尝试一次";

    public static final String USERNAME_OR_PASSWORD_ERROR = "用户名或密码错误";

    public  static  final  String RES_CODE="000004";


}
