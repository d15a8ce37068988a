/*
 * Carries a merchant order number and a WebSocketId. Lombok generates accessors, equality, and
 * both constructors.
 */
package com.brivitra.payment.application.command;

import com.brivitra.domain.payment.orderpay.model.WebSocketId;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 兴业支付回调确认Command
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class XingYeMicroPayConfirmCommand {
    private String mch_order_number;
    private WebSocketId webSocketId;
}
