/*
 * Holds the inputs for one payment request: amount, client IP, note, and optionally a WebSocket id
 * and openId. Lombok generates the getters and the five-argument constructor, and there are no
 * setters.
 */
package com.brivitra.domain.payment.bestpay.model;

import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.SpbillCreateIp;
import com.brivitra.domain.payment.orderpay.model.WebSocketId;
import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class MBestPay {

    private Money amount;
    private SpbillCreateIp spbillCreateIp;
    private String note;
    private WebSocketId webSocketId;
    private String openId;


    /**
     * Leaves webSocketId and openId null, so readers of either getter must handle null.
     */
    public MBestPay(Money amount, SpbillCreateIp spbillCreateIp, String note) {
        this.amount = amount;
        this.spbillCreateIp = spbillCreateIp;
        this.note = note;
    }

    /**
     * Leaves webSocketId null.
     */
    public MBestPay(Money amount, SpbillCreateIp spbillCreateIp, String note, String openId) {
        this.amount = amount;
        this.spbillCreateIp = spbillCreateIp;
        this.note = note;
        this.openId = openId;
    }
}
