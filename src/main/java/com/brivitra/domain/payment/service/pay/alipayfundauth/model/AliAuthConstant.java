package com.brivitra.domain.payment.service.pay.alipayfundauth.model;

/**
 * 支付宝预授权常量
 */
public class AliAuthConstant {

    /** 预授权产品码（线下资金授权） */
    public static final String PRODUCT_CODE = "PRE_AUTH";
}
