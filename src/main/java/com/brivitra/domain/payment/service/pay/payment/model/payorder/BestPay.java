/*
 * Groups a Money amount, a SpbillCreateIp, a note and an optional WebSocketId, with Lombok getters
 * and two constructors.
 */
package com.brivitra.domain.payment.service.pay.payment.model.payorder;

import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.SpbillCreateIp;
import com.brivitra.domain.payment.orderpay.model.WebSocketId;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 支付定单
 *
 */
@AllArgsConstructor
@Getter
public class BestPay {

    /**
     * 值对象
     */

    private Money amount;
    private SpbillCreateIp spbillCreateIp;
    private String note;

    /**
     * Set only by the Lombok all-args constructor; the three-argument constructor leaves it null.
     */
    private WebSocketId webSocketId;

    /**
     * 不带 webSocketId 的构造
     */
    public BestPay(Money amount, SpbillCreateIp spbillCreateIp, String note) {
        // Sets the other three fields, so getWebSocketId returns null for objects built here.
        this.amount = amount;
        this.spbillCreateIp = spbillCreateIp;
        this.note = note;
    }
}
