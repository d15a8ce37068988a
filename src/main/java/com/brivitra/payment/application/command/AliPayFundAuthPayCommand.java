/*
 * Names the order by a raw Long orderId and carries a BigDecimal amount and a String websocket id.
 */
package com.brivitra.payment.application.command;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;

/**
 * 支付宝资金授权支付Command
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class AliPayFundAuthPayCommand {
    private BigDecimal orderAmount;
    private Long orderId;
    private String webSocketId;
}
