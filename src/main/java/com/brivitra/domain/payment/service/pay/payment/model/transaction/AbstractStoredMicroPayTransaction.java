/*
 * Base class for pay transactions that carry a callback URL, the client IP, a push-channel id and
 * a timestamp string on top of the common transaction fields. The constructor fills the inherited
 * fields through their setters and fixes the type to PAY. Lombok @Getter generates read access to
 * the four fields added here, which subclasses may also assign directly.
 */
package com.brivitra.domain.payment.service.pay.payment.model.transaction;

import com.brivitra.domain.payment.orderpay.model.CallBackUrl;
import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.payment.orderpay.model.SpbillCreateIp;
import com.brivitra.domain.payment.orderpay.model.WebSocketId;
import com.brivitra.domain.shared.model.PayEntry;
import lombok.Getter;

/**
 * 被扫交易
 */
@Getter
public abstract class AbstractStoredMicroPayTransaction extends AbstractPayTransaction {

    //回调地址
    protected CallBackUrl callbackUrl;

    //用户端ip
    protected SpbillCreateIp spbillCreateIp;

    //消息推送通道
    protected WebSocketId webSocketId;

    //时间戳
    protected String timestampString;

    /**
     * The type is set to PAY whatever the caller passes. timestampString is not assigned here and
     * stays null until a subclass sets it.
     */
    public AbstractStoredMicroPayTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry,
                                            Money amount, CallBackUrl callbackUrl, SpbillCreateIp spbillCreateIp,
                                            WebSocketId webSocketId) {
        this.setType(PayTransaction.Type.PAY);
        this.setPayOrderId(payOrderId);
        this.setPayChannelId(payChannelId);
        this.setPayEntry(payEntry);
        this.setAmount(amount);

        this.callbackUrl = callbackUrl;
        this.spbillCreateIp = spbillCreateIp;
        this.webSocketId = webSocketId;
    }
}
