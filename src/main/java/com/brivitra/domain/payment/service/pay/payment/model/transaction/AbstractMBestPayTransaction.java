/*
 * Holds the state of a pay transaction for the BestPay channel. The constructor stores the order,
 * channel, entry and amount through inherited setters, and keeps the callback, socket id, client
 * IP, config and openId in its own fields. Prorata, timestamp, return code, return data and pay
 * URL are not set here and stay null unless a subclass assigns them.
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

public abstract class AbstractMBestPayTransaction extends AbstractPayTransaction{

    protected CallBackUrl callbackUrl;

    protected WebSocketId webSocketId;

    protected SpbillCreateIp spbillCreateIp;

    protected Prorata prorata;

    /**
     * The timestamp is kept as a String, so no date parsing happens in this class.
     */
    protected String timestampString;

    protected String returnCode;

    protected String returnData;

    protected BestPayConfig bestPayConfig;

    /**
     * Stays null until a subclass sets it, so callers of getPayUrl must handle null.
     */
    protected String payUrl;

    protected String openId;

    /**
     * Nothing is validated, so each argument, even null, is stored as given.
     */
    public AbstractMBestPayTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry, Money amount, CallBackUrl callbackUrl, SpbillCreateIp spbillCreateIp, WebSocketId webSocketId, BestPayConfig bestPayConfig, String openId) {
        // Every instance is fixed to PAY whatever arguments are passed.
        setType(Type.PAY);
        setPayOrderId(payOrderId);
        setPayChannelId(payChannelId);
        setPayEntry(payEntry);
        setAmount(amount);
        this.callbackUrl = callbackUrl;
        this.webSocketId = webSocketId;
        this.spbillCreateIp =spbillCreateIp;
        this.bestPayConfig = bestPayConfig;
        this.openId =openId;
    }

    public CallBackUrl getCallbackUrl() {
        return callbackUrl;
    }

    public WebSocketId getWebSocketId() {
        return webSocketId;
    }

    public SpbillCreateIp getSpbillCreateIp() {
        return spbillCreateIp;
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

    public String getPayUrl() {
        return payUrl;
    }

    public String getOpenId() {
        return openId;
    }
}
