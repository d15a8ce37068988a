/*
 * Holds the inputs of a WeChat scanned payment with getters only; four constructors each fill a
 * different subset of fields, and any field a constructor skips stays null.
 */
package com.brivitra.payment.application.command;

import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.SpbillCreateIp;
import com.brivitra.domain.payment.orderpay.model.WebSocketId;
import com.brivitra.domain.payment.service.pay.shared.model.WeiXinAccess;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.domain.shared.model.PayTerminal;
import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 微信被扫
 */
@Getter
@AllArgsConstructor
public class WxMicroPayCommand {
    // 支付终端
    private PayTerminal payTerminal;
    // 交易金额
    private Money amount;
    // 微信接入信息
    private WeiXinAccess weiXinAccess;
    // 支付条码
    private PayEntry payEntry;
    // 终端IP
    private SpbillCreateIp spbillCreateIp;
    // socket
    private WebSocketId webSocketId;

    /**
     * Set only by the Lombok seven-argument constructor and the six-argument one below.
     */
    private String note;

    /**
     * Leaves amount and note null, so the amount must come from elsewhere.
     */
    public WxMicroPayCommand(PayTerminal payTerminal, WeiXinAccess weiXinAccess, PayEntry payEntry, SpbillCreateIp spbillCreateIp,
            WebSocketId webSocketId) {
        this.payTerminal = payTerminal;
        this.weiXinAccess = weiXinAccess;
        this.payEntry = payEntry;
        this.spbillCreateIp = spbillCreateIp;
        this.webSocketId = webSocketId;
    }

    /**
     * Takes amount and note but leaves webSocketId null; the money parameter is stored as amount.
     */
    public WxMicroPayCommand(PayTerminal payTerminal, Money money, WeiXinAccess weiXinAccess, PayEntry payEntry,
            SpbillCreateIp spbillCreateIp, String note) {
        this.payTerminal = payTerminal;
        this.amount = money;
        this.weiXinAccess = weiXinAccess;
        this.payEntry = payEntry;
        this.spbillCreateIp = spbillCreateIp;
        this.note = note;
    }

    /**
     * Same as the five-argument form without webSocketId, so amount, webSocketId and note all stay
     * null.
     */
    public WxMicroPayCommand(PayTerminal payTerminal, WeiXinAccess weiXinAccess, PayEntry payEntry, SpbillCreateIp spbillCreateIp) {
        this.payTerminal = payTerminal;
        this.weiXinAccess = weiXinAccess;
        this.payEntry = payEntry;
        this.spbillCreateIp = spbillCreateIp;
    }

}
