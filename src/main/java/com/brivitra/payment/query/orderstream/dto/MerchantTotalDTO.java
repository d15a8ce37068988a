/*
 * Lombok @Data totals read by getTotalByPay. These fill the second header row of the manager
 * overview export.
 */
package com.brivitra.payment.query.orderstream.dto;

import lombok.Data;

import java.math.BigDecimal;

/**
 * 总计数据
 */
@Data
public class MerchantTotalDTO {
    private Integer orderTotal;
    private BigDecimal orderAmount;
    private BigDecimal settlementTotalFee;
    private BigDecimal discountTotal;
    private Integer refundCount;
    private BigDecimal refundAmount;
}
