package com.brivitra.payment.query.orderstream.dto;

import lombok.Data;

import java.math.BigDecimal;

/**
 * 订单流水 统计(概览为一行;折线图按天一行,createTime 为 yyyy-MM-dd)
 */
@Data
public class OrderStreamCountDTO {
    //日期(折线图)
    private String createTime;
    //实际营收
    private BigDecimal actualRevenue;
    //商户实收
    private BigDecimal settlementTotalFee;
    //退款金额(商户)
    private BigDecimal settlementRefundFee;
    //顾客实付
    private BigDecimal realPayAmount;
    //订单金额
    private BigDecimal orderAmount;
    //订单数量
    private Integer orderTotal;
    //商家优惠
    private BigDecimal merchantDiscount;
    //其他优惠
    private BigDecimal otherDiscount;
    //退款金额
    private BigDecimal refundAmount;
    //退款数量
    private Integer refundCount;
}
