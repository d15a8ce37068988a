/*
 * Sums a flow query into one row: an order count and totals for order, discount, paid, paid-in and
 * refund amounts; the export summary writes every field except paidInAmount.
 */
package com.brivitra.payment.query.order.dto.merchant.order;

import lombok.Data;

import java.math.BigDecimal;

/**
 * 流水汇总
 */
@Data
public class MerchantCountOrderPayCommon {
    private Integer orderCount;
    private BigDecimal orderAmount;
    private BigDecimal discountAmount;
    private BigDecimal realPayAmount;
    private BigDecimal paidInAmount;
    private BigDecimal refundAmount;
}
