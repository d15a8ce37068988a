/*
 * Lombok bean with getters, setters and a no-argument constructor that carries the inputs of a
 * fund authorisation freeze request; the amount is a BigDecimal and the channel an Integer.
 */
package com.brivitra.domain.payment.service.pay.alipayfundauth.service.model;

import lombok.Data;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;

/**
 * 支付宝资金授权冻结
 */
@Data
@NoArgsConstructor
public class FreezeAliPayFundAuth {
    private Long merchantUserId;
    private BigDecimal totalFee;
    private String authCode;
    private String webSocketId;
    private Integer channel;
}
