/*
 * Holds a merchant user id, total fee, authorization code, websocket id and channel as mutable
 * fields; Lombok supplies accessors plus all-argument and no-argument constructors.
 */
package com.brivitra.payment.application.command;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class FreezeAliPayFundAuthCommand {

    /**
     * 商户用户id
     */
    private Long merchantUserId;

    /**
     * 订单总金额
     */
    private BigDecimal totalFee;
    /**
     * 支付授权码
     */
    private String authCode;

    private String webSocketId;

    private Integer channel;
}
