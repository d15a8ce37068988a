/*
 * Holds the state shared by BestPay pay transactions. The constructor sets type PAY and the four
 * null-checked base values, then stores the callback URL, the client IP, the WebSocket id and the
 * BestPayConfig. The timestamp string, the return code and the return data are left for subclasses
 * to fill in, and plain getters expose every field.
 */
package com.brivitra.domain.payment.service.pay.payment.model.transaction;

import com.brivitra.domain.payment.orderpay.model.CallBackUrl;
import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.payment.orderpay.model.Prorata;
import com.brivitra.domain.payment.orderpay.model.SpbillCreateIp;
import com.brivitra.domain.payment.orderpay.model.WebSocketId;
import com.brivitra.domain.payment.service.config.BestPayConfig;
import com.brivitra.domain.shared.model.PayEntry;

public abstract class AbstractBestPayTransaction extends AbstractPayTransaction {
    protected CallBackUrl callbackUrl;
    protected WebSocketId webSocketId;
    protected SpbillCreateIp spbillCreateIp;
    /**
     * prorata, timestampString, returnCode and returnData are never assigned here. They read as
     * null until a subclass writes them.
     */
    protected Prorata prorata;

    protected String timestampString;

    protected String returnCode;
    protected String returnData;

    /**
     * Passed in at construction and returned as the same reference by getBestPayConfig, so changes
     * to it are seen through the transaction.
     */
    protected BestPayConfig bestPayConfig;


    /**
     * Only the order id, channel id, entry and amount are null-checked, by the base setters. A
     * null callbackUrl, spbillCreateIp, webSocketId or bestPayConfig is accepted and stored.
     */
    public AbstractBestPayTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry, Money amount, CallBackUrl callbackUrl, SpbillCreateIp spbillCreateIp, WebSocketId webSocketId, BestPayConfig bestPayConfig) {
        setType(Type.PAY);
        setPayOrderId(payOrderId);
        setPayChannelId(payChannelId);
        setPayEntry(payEntry);
        setAmount(amount);
        this.callbackUrl = callbackUrl;
        this.webSocketId = webSocketId;
        this.spbillCreateIp = spbillCreateIp;
        this.bestPayConfig = bestPayConfig;
    }

    public SpbillCreateIp getSpbillCreateIp() {
        return spbillCreateIp;
    }

    public CallBackUrl getCallbackUrl() {
        return callbackUrl;
    }

    public WebSocketId getWebSocketId() {
        return webSocketId;
    }

    public Prorata getProrata() {
        return prorata;
    }

    public String getTimestampString() {
        return timestampString;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnData() {
        return returnData;
    }

    public BestPayConfig getBestPayConfig() {
        return bestPayConfig;
    }
}
