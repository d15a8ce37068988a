/*
 * Wraps an external trade order number as a value object.
 */
package com.brivitra.domain.payment.orderpay.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 外部订单号
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class OutTradeNo {
    private String orderNumber;
}
