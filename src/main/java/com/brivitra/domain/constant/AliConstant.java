package com.brivitra.domain.constant;

/**
 * 授权分账相关的常量类
 */
public class AliConstant {

    /**
     * 支付宝授权方式分账
     */
    public static final Long ALI_AUTH = 12L;
}
