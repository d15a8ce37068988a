/*
 * Pairs a refund amount, as Money, with its refund number.
 */
package com.brivitra.domain.payment.orderpay.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 退款
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class Refund {
    private Money amount;
    private String refundNumber;
}
