package com.brivitra.domain.constant;

/**
 * 商户所属地区常量类
 */
public class RgionConstant {
    /**
     * 微信服务商
     */
    public static final Integer WX_REGION = 1;
    /**
     * 支付宝-服务商
     */
    public static final Integer ALI_PAY_REGION = 2;
    /**
     * 翼支付
     */
    public static final Integer BEST_PAY_REGION = 3;
    /**
     * 乐刷
     */
    public static final Integer LKL_POLY_REGION = 4;
    /**
     * 网商银行
     */
    public static final Integer My_BANK_REGION = 5;
}
