/*
 * Lombok data holder for a refund's order number and the amount of this refund.
 */
package com.brivitra.domain.shared.event;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 事件中的退款信息
 */
@Data
public class OrderRefundInfo {

    private String refundOrderNumber;

    private BigDecimal currentRefundAmount;
}
