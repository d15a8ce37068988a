/*
 * Defines the shared state of an Alipay micro-pay transaction. The constructor fills the base
 * transaction with type PAY, the order, the channel, the entry and the amount, and then stores the
 * callback URL, the Ali user id and the WebSocket id. The remaining fields are left for subclasses
 * to assign, and getters read all of them back.
 */
package com.brivitra.domain.payment.service.pay.payment.model.transaction;

import com.brivitra.domain.payment.alipay.model.AliUserId;
import com.brivitra.domain.payment.orderpay.model.CallBackUrl;
import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.payment.orderpay.model.Prorata;
import com.brivitra.domain.payment.orderpay.model.WebSocketId;
import com.brivitra.domain.shared.model.PayEntry;

public abstract class AbstractAliMicroPayTransaction extends AbstractPayTransaction{
    protected CallBackUrl callbackUrl;
    protected AliUserId aliUserId;
    protected WebSocketId webSocketId;
    /**
     * prorata and tradeNo are not set by the constructor, so both stay null until a subclass
     * assigns them.
     */
    protected Prorata prorata;
    protected String tradeNo;

    /**
     * The four base values go through the null-checking setters and throw on null. callbackUrl,
     * aliUserId and webSocketId are stored as given, so they may be null.
     */
    public AbstractAliMicroPayTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry, Money amount, CallBackUrl callbackUrl, AliUserId aliUserId, WebSocketId webSocketId) {
        setType(Type.PAY);
        setPayOrderId(payOrderId);
        setPayChannelId(payChannelId);
        setPayEntry(payEntry);
        setAmount(amount);
        this.callbackUrl = callbackUrl;
        this.aliUserId = aliUserId;
        this.webSocketId = webSocketId;
    }
    public CallBackUrl getCallbackUrl() {
        return callbackUrl;
    }

    public AliUserId getAliUserId() {
        return aliUserId;
    }

    public WebSocketId getWebSocketId() {
        return webSocketId;
    }

    public Prorata getProrata() {
        return prorata;
    }

    public String getTradeNo() {
        return tradeNo;
    }
}
