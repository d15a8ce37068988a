/*
 * One in_order_lbf_refund row tied to orderId. Its refund amount, number and state are all held as
 * Strings.
 */
package com.brivitra.partner.platform.model;

import lombok.Data;

/**
 * 表 in_order_lbf_refund
 */
@Data
public class InOrderLBFRefund {

    private Long id;

    private Long orderId;

    private String refundAmount;

    private String refundNumber;

    private String state;
}
