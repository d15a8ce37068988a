/*
 * Carries refund statistics for one date bucket of a chart: how many refunds fell in it and their
 * summed amount.
 */
package com.brivitra.payment.query.orderstream.dto;

import lombok.Data;

import java.math.BigDecimal;

/**
 * 退款统计
 */
@Data
public class OrderStreamRefundCountDTO {
    //日期(折线图)
    private String createTime;
    private Integer refundCount;
    private BigDecimal refundAmount;
}
