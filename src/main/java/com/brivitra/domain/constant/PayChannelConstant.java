/*
 * Numeric payment channel ids. They are Integer values, so equals against a Long constant of the
 * same number, such as AliConstant.ALI_AUTH, returns false.
 */
package com.brivitra.domain.constant;

public class PayChannelConstant {
    /**
     * 翼支付
     */
    public static final Integer BEST_PAY = 10;
    /**
     * 微信
     */
    public static final Integer WX_ISV = 1;
    /**
     * 支付宝
     */
    public static final Integer ALI_AUTH = 12;
    /**
     * 支付宝（原本的支付宝）
     */
    public static final Integer ALI_ISV = 4;
    /**
     * 拉卡拉(乐刷)
     */
    public static final Integer LKL_POLY = 13;

    /**
     * 网商银行
     */
    public static final Integer MY_BANK = 14;

    /**
     * 银联二维码(链商)
     */
    public static final Integer CHAINUMS = 16;

}
