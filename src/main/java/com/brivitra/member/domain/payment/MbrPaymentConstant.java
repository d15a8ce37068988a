package com.brivitra.member.domain.payment;

/**
 * 支付常量
 */
public class MbrPaymentConstant {
    /**
     * 成功
     */
    public static final String SUCCESS = "SUCCESS";
}
