/*
 * Wraps an external refund order number as a value object.
 */
package com.brivitra.domain.payment.orderpay.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 外部退款单号
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class OutRefundNo {
    private String orderNumber;
}
