/*
 * Lombok turns this class into a read-only holder for an amount, an AliUserId and a WebSocketId,
 * with getters only.
 */
package com.brivitra.domain.payment.service.pay.payment.model.payorder;

import com.brivitra.domain.payment.alipay.model.AliUserId;
import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.WebSocketId;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 支付定单
 *
 */
@AllArgsConstructor
@Getter
public class AliMicroPay {

    /**
     * 值对象
     */

    private Money amount;

    /**
     * This is the second constructor argument, after amount.
     */
    private AliUserId aliUserId;

    private WebSocketId webSocketId;
}
