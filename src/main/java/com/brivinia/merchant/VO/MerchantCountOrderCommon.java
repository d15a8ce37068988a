/*
 * One totals row: an order count and five BigDecimal sums, matching the amount fields of
 * MerchantPayOrderCommon.
 */
package com.brivinia.merchant.VO;

import java.math.BigDecimal;

import lombok.Data;

/**
 * @desc 流水合计
 */
@Data
public class MerchantCountOrderCommon {

    private Integer orderCount;
    private BigDecimal orderAmount;
    private BigDecimal discountAmount;
    private BigDecimal realPayAmount;
    private BigDecimal paidInAmount;
    private BigDecimal refundAmount;
}
