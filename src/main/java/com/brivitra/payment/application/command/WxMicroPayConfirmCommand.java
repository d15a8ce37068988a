/*
 * Carries out_trade_no in snake_case and a websocket id as a plain String.
 */
package com.brivitra.payment.application.command;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 微信支付回调确认Command
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class WxMicroPayConfirmCommand {
    private String out_trade_no;
    private String websocketId;
}
