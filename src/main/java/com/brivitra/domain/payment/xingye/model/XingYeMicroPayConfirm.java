/*
 * Lombok data holder for a payment result notice, pairing mch_order_number with a WebSocketId.
 */
package com.brivitra.domain.payment.xingye.model;

import com.brivitra.domain.payment.orderpay.model.WebSocketId;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 兴业支付结果通知
 */
@Data
@NoArgsConstructor
public class XingYeMicroPayConfirm {
    private String mch_order_number;
    private WebSocketId webSocketId;
}
