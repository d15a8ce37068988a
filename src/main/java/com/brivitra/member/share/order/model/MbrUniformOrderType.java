package com.brivitra.member.share.order.model;

/**
 * Description：会员统一交易订单类型
 **/
public enum MbrUniformOrderType {
    /**
     * 赠券
     */
    COUPON,
    /**
     * 充值
     */
    RECHARGE,
    /**
     * 普币消费
     */
    NORMAL
}
