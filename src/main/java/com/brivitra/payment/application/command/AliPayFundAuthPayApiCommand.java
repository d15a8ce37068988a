/*
 * All-args data command that uses a BigDecimal amount and raw Long and String ids instead of
 * domain wrappers. It also carries the out auth order number, the auth confirm mode and an Integer
 * channel.
 */
package com.brivitra.payment.application.command;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;

/**
 * 支付宝资金授权支付（接口）Command
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class AliPayFundAuthPayApiCommand {
    private BigDecimal orderAmount;
    private Long merchantUserId;
    private String webSocketId;
    private String outAuthOrderNumber;
    private String authConfirmMode;
    private Integer channel;
}
