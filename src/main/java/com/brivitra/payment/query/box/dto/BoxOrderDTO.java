/*
 * Amounts for one order within a merchant and store: order amount, real pay amount, summed refunds
 * and refundable amount, all as BigDecimal.
 */
package com.brivitra.payment.query.box.dto;

import lombok.Data;

import java.math.BigDecimal;

/**
 * 盒子 订单
 */
@Data
public class BoxOrderDTO {
    private Long merchantId;
    private Long storeId;
    private BigDecimal orderAmount;
    private BigDecimal realPayAmount;
    //已退款金额
    private BigDecimal sumRefundAmount;
    //可退款金额
    private BigDecimal refundableAmount;
}
