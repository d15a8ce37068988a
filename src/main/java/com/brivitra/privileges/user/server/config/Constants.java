/*
 * Shared constants: Redis key prefixes and suffixes, user-facing login and captcha messages, the
 * app token lifetime, and two enums. Each enum pairs a display name with a string code.
 */
package com.brivitra.privileges.user.server.config;

import java.util.concurrent.TimeUnit;

/**
 * 常量
 */
public class Constants {

    /**
     * Pairs with BASE_TOKEN_TIMEOUT to give a token lifetime of 30 TimeUnit.DAYS.
     */
    public static final TimeUnit APP_TOKEN_TIME_UNIT = TimeUnit.DAYS;

    /**
     * token失效时间, 进入app30天内失效
     *
     * @see #APP_TOKEN_TIME_UNIT
     */
    public static final int BASE_TOKEN_TIMEOUT = 30;

    /**
     * redis 登录错误次数key后缀
     */
    public static final String REDIS_LOGIN_ERRORS_SUFFIX_KEY = "_MERCHANT_ERROR";

    /**
     * redis 登录错误第一次时间key后缀
     */
    public static final String REDIS_FIRST_ERROR_TIME_SUFFIX_KEY = "_MERCHANT_ERROR_TIME";

    /**
     * redis 锁定时间key后缀
     */
    public static final String REDIS_LOCK_KEY_SUFFIX_KEY = "_MERCHANT_LOCKED";

    /**
     * redis 验证码存储key
     */
    public static final String REDIS_KCAPTCHA_KEY = "MERCHANT_KCAPTCHA_";

    /**
     * redis 组件存储key
     */
    public static final String REDIS_COMPONENLIST_KEY = "COMPONENLIST-";

    /**
     * redis 判定是否为新版本app 登录
     */
    public static final String REDIS_IS_NEW_APP_KEY = "MERCHANT_IS_NEW_APP_";

    /**
     * 当前登录用户key
     */
    public static final String CURRENT_LOGIN_USER_KEY = "current_login_user_key";

    /**
     * 用户名或密码错误提示
     */
    public static final String USERNAME_OR_PASSWORD_ERROR = "用户名或密码错误";

    /**
     * 验证码错误
     */
    public static final String KCAPTCHA_ERROR = "验证码错误";

    /**
     * 验证码过期
     */
    public static final String KCAPTCHA_INVALID = "验证码过期";

    /**
     * 用户锁定提示
     */
    public static final String LOCKED_ERROR = "账号已锁定，请30分钟后再尝试";

    /**
     * 登录尝试次数
     */
    public static final String ATTEMPT_LIMIT = "%s,您还可以尝试%s次";

    /**
     * 交易类型
     */
    public enum TradeType {

        /**
         * 收款
         */
        PAYMENT("收款","1"),
        /**
         * 退款
         */
        REFUND("退款","2"),
        /**
         * 转账
         */
        TRANSFER("转账","3");

        /**
         * Display label for the trade type, for example the label for refunds.
         */
        private String name;

        /**
         * String code that getByCode matches against, for example "2" for REFUND.
         */
        private String code;

        TradeType(String name, String code){
            this.name = name;
            this.code = code;
        }

        /**
         * Linear scan over values() comparing each constant's code with the argument. For example,
         * getByCode("2") returns REFUND, while "4" or null returns null, because equals on a
         * non-null code never throws.
         */
        public static TradeType getByCode(String code){
            for(TradeType type : TradeType.values()){
                if(type.code.equals(code)){
                    return type;
                }
            }
            return null;
        }

        public String getName() {
            return name;
        }

        public String getCode(){
            return code;
        }
    }

    /**
     * 声音开关
     */
    public enum SoundSwitch {

        /**
         * 关
         */
        CLOSE("关","0"),
        /**
         * 开
         */
        OPEN("开","1");

        private String name;

        private String code;

        /**
         * Unlike TradeType, SoundSwitch has no code lookup, so callers map "0" and "1" themselves
         * through getCode.
         */
        SoundSwitch(String name, String code){
            this.name = name;
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public String getCode(){
            return code;
        }
    }
}
