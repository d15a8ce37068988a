/*
 * Lombok-generated totals for a pay-order search. The no-args constructor leaves total and both
 * double amounts at 0, but realPayAmount and discountAmount stay null.
 */
package com.brivitra.payment.query.order.dto;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class ValidPayOrderStatisticsResult {
    /**
     * 订单数
     */
    private int total;

    /**
     * 本条件下的订单金额
     */
    private double totalOrderAmount;

    /**
     * 本条件下的退款金额
     */
    private double totalRefundAmount;

    /**
     * 本条件下的实收金额
     */
    private BigDecimal realPayAmount;

    /**
     * 本条件下的优惠金额
     */
    private BigDecimal discountAmount;

}
