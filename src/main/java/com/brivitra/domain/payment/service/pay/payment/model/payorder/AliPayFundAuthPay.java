/*
 * Carries an order amount, a PayOrderId and a webSocketId; Lombok generates getters and no
 * setters.
 */
package com.brivitra.domain.payment.service.pay.payment.model.payorder;

import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import lombok.AllArgsConstructor;
import lombok.Getter;

import java.math.BigDecimal;

/**
 * The Lombok all-args constructor takes orderAmount, orderId and webSocketId in that order.
 */
@Getter
@AllArgsConstructor
public class AliPayFundAuthPay {
    /**
     * 值对象
     *
     */
    private BigDecimal orderAmount;
    private PayOrderId orderId;
    private String webSocketId;
}
