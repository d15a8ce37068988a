/*
 * Has the same out_trade_no field as WxMicroPayConfirmCommand, but its websocket id is a typed
 * WebSocketId, not a String.
 */
package com.brivitra.payment.application.command;

import com.brivitra.domain.payment.orderpay.model.WebSocketId;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 兴业直连支付回调确认Command
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class XingYeDirectMicroPayConfirmCommand {
    private String out_trade_no;
    private WebSocketId webSocketId;
}
