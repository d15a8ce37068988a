/*
 * Carries merchant, agent and manager names with order, refund, discount and payment totals and
 * counts as one plain data object with Lombok-generated accessors and constructors.
 */
package com.brivinia.agent.order;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;

/**
 * The all-arguments constructor takes the fields in declaration order, so moving or adding a field
 * changes its signature for every caller.
 */
@AllArgsConstructor
@NoArgsConstructor
@Data
public class PayOrderAllInfo {
    private String merchantName;

    private String agentName;

    private String managerName;

    private BigDecimal totalPrice;

    private BigDecimal totalRefundPrice;

    private BigDecimal  totalProrata;

    private Integer totalCount;

    private Integer totalRefundCount;

    private Byte type;

    private Long merchantId;

    private BigDecimal totalDiscountAmount;

    private BigDecimal totalRealPayAmount;

    private BigDecimal totalPaidInAmount;

    private BigDecimal discountAmount;

    private BigDecimal realPayAmount;

    private BigDecimal paidInAmount;

    private Long effectiveCount;

    private BigDecimal effectiveAmount;
}
