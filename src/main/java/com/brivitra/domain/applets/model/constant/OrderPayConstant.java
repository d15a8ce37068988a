package com.brivitra.domain.applets.model.constant;

/**
 * 订单支付相关常量
 */
public class OrderPayConstant {

    /**
     * 支付渠道ID
     */
    public static final Long payChannelId = 4L;
    /**
     * 支付方式
     */
    public static final Long payType = 7L;
    /**
     * 支付入口
     */
    public static final Long payEntry = 1L;
    /**
     * 支付终端
     */
    public static final Long payTerminal = 10L;
}
