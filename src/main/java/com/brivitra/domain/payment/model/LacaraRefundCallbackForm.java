/*
 * Holds a refund callback's order number, refund order number, terminal and reason, all as
 * strings.
 */
package com.brivitra.domain.payment.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 拉卡拉退款回调
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class LacaraRefundCallbackForm {
    private String orderNumber;
    private String refundOrderNumber;
    private String terminal;
    private String reason;
}
