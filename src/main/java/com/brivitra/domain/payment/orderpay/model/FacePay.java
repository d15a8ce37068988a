/*
 * Holds the inputs of one payment request: channel, terminal, amount, face code and openid. Every
 * field is set only by the constructor and read through getters, and there are no setters, so a
 * caller must supply all five values when creating the object.
 */
package com.brivitra.domain.payment.orderpay.model;

import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.domain.shared.model.PayTerminal;

public class FacePay {
    /*
     * 支付通道
     */
    private PayEntry payEntry;

    /*
     * 支付终端
     */
    private PayTerminal payTerminal;

    /*
     * 支付金额
     */
    private Money amount;

    /*
     * 刷脸标识
     */
    private String faceCode;

    /*
     * openid
     */
    private String openid;

    public PayEntry getPayEntry() {
        return payEntry;
    }

    public PayTerminal getPayTerminal() {
        return payTerminal;
    }

    public Money getAmount() {
        return amount;
    }

    public String getFaceCode() {
        return faceCode;
    }

    public String getOpenid() {
        return openid;
    }

    /**
     * Stores each argument as given without checks, so a null passes straight through to its
     * getter.
     */
    public FacePay(PayEntry payEntry, PayTerminal payTerminal, Money amount, String faceCode, String openid) {
        this.payEntry = payEntry;
        this.payTerminal = payTerminal;
        this.amount = amount;
        this.faceCode = faceCode;
        this.openid = openid;
    }
}
