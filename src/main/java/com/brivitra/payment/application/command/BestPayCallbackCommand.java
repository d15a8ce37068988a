/*
 * Carries outTradeNo and a websocket id, both as plain Strings, set by setters or the all-args
 * constructor.
 */
package com.brivitra.payment.application.command;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 翼支付回调Command
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class BestPayCallbackCommand {
    private String outTradeNo;
    private String webSocketId;
}
