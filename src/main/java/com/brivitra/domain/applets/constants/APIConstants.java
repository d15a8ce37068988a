/*
 * Holds the applets domain's shared constants: Redis key prefixes and suffixes for login error
 * counting, first-error time, lockout, captcha, component lists and the new-app flag, a token
 * lifetime of 30 paired with a days time unit, fixed login error messages, and two enums mapping
 * display names to string codes. ATTEMPT_LIMIT has two %s slots, so String.format(ATTEMPT_LIMIT,
 * USERNAME_OR_PASSWORD_ERROR, 3) gives the username-or-password error followed by "you can still
 * try 3 times".
 */
package com.brivitra.domain.applets.constants;

import java.util.concurrent.TimeUnit;

public class APIConstants {
	/**
	 * app_token的超时时间单位
	 */
	public static final TimeUnit APP_TOKEN_TIME_UNIT = TimeUnit.DAYS;
	/**
	 * 其他服务用户登录token过期时间(30天)
	 */
	public static final int BASE_TOKEN_TIMEOUT = 30;
	/**
	 * redis auth密码错误次数的key后缀
	 */
	public static final String REDIS_LOGIN_ERRORS_SUFFIX_KEY = "_MERCHANT_ERROR";
	/**
	 * redis 记录第一次错误时间后缀
	 */
	public static final String REDIS_FIRST_ERROR_TIME_SUFFIX_KEY = "_MERCHANT_ERROR_TIME";
	/**
	 * redis 锁定登录后缀
	 */
	public static final String REDIS_LOCK_KEY_SUFFIX_KEY = "_MERCHANT_LOCKED";
	/**
	 * KCAPTCHA_ID存入redis中的key
	 */
	public static final String REDIS_KCAPTCHA_KEY = "MERCHANT_KCAPTCHA_";
	
	/**
	 * 用户对应门店(或通道)的组件列表在redis中的key
	 */
	public static final String REDIS_COMPONENLIST_KEY = "COMPONENLIST-";
	
	/**
	 * 小程序入口参数redis key
	 */
	public static final String REDIS_IS_NEW_APP_KEY = "MERCHANT_IS_NEW_APP_";
	
	/**
     * 当前登录用户
     */
    public static final String CURRENT_LOGIN_USER_KEY = "current_login_user_key";
	
	/**
	 * 登录时用户名或密码错误的提示信息
	 */
	public static final String USERNAME_OR_PASSWORD_ERROR = "用户名或密码错误";
	
	/**
	 * 登录时验证码错误的提示信息
	 */
	public static final String KCAPTCHA_ERROR = "验证码错误";
	
	/**
	 * 登录时验证码过期的提示信息
	 */
	public static final String KCAPTCHA_INVALID = "验证码过期";
	
	/**
	 * 登录时账号已被锁定错误的提示信息
	 */
	public static final String LOCKED_ERROR = "账号已锁定，请30分钟后再尝试";

	/**
	 * 登录失败时剩余尝试次数的提示信息
	 */
	public static final String ATTEMPT_LIMIT = "%s,您还可以尝试%s次";
	
	
    /**
     * 收支类型
     */
    public enum TradeType{
        /**
         * Codes are the strings "1" to "3"; lookups compare them exactly, so "01" or " 1" match
         * nothing.
         */
        PAYMENT("收款","1"),
        REFUND("退款","2"),
        TRANSFER("转账","3");

        private String name;
        private String code;

        private TradeType(String name,String code) {
            this.name = name;
            this.code = code;
        }

        /**
         * Scans the constants in declaration order and returns the first with an equal code; an
         * unknown or null code yields null, so callers must check the result before use.
         */
        public static TradeType getByCode(String code) {
            for (TradeType tradeType : TradeType.values()) {
                if (tradeType.getCode().equals(code)) {
                    return tradeType;
                }
            }
            return null;
        }

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }
    }
    
    /**
     * 交易提醒开关
     */
    public enum SoundSwitch {
        /**
         * CLOSE maps to "0" and OPEN to "1"; unlike TradeType, this enum has no lookup by code.
         */
        CLOSE("关","0"),
        OPEN("开", "1");
        
        private String name;
        private String code;
        private SoundSwitch(String name,String code) {
            this.name = name;
            this.code = code;
        }
        public String getName() {
            return name;
        }
        public String getCode() {
            return code;
        }
    }
}
