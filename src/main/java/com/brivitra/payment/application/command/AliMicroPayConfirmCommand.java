/*
 * Pairs an AliPayBack notification with a websocket id held as a plain String, not a WebSocketId.
 */
package com.brivitra.payment.application.command;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 支付宝支付回调确认Command
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class AliMicroPayConfirmCommand {
    private AliPayBack aliPayBack;
    private String websocketId;
}
