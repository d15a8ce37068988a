/*
 * Builds the state of a WeChat micro-pay transaction on top of the base pay transaction. The
 * constructor fills the inherited order, channel, entry and amount through setters, then stores
 * the callback, client IP, WeChat access and push channel. Lombok adds getters only, so subclasses
 * or classes in this package must set the remaining fields.
 */
package com.brivitra.domain.payment.service.pay.payment.model.transaction;

import com.brivitra.domain.payment.orderpay.model.CallBackUrl;
import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.payment.orderpay.model.Prorata;
import com.brivitra.domain.payment.orderpay.model.SpbillCreateIp;
import com.brivitra.domain.payment.orderpay.model.WebSocketId;
import com.brivitra.domain.payment.service.pay.shared.model.WeiXinAccess;
import com.brivitra.domain.shared.model.PayEntry;
import lombok.Getter;

/**
 * 微信被扫交易
 */
@Getter
public abstract class AbstractWxMicroPayTransaction extends AbstractPayTransaction {

    //回调地址
    protected CallBackUrl callbackUrl;

    //用户端ip
    protected SpbillCreateIp spbillCreateIp;

    protected WeiXinAccess weiXinAccess;

    //消息推送通道
    protected WebSocketId webSocketId;

    //分成比列
    protected Prorata prorata;

    /**
     * The constructor leaves these WeChat response values unset, and no setter exists, so only
     * subclasses or package code can assign them.
     */
    protected String appid;
    protected String nonce_str;
    protected String sign;
    protected String prepay_id;
    //时间戳
    protected String timestampString;

    /**
     * Same setup as the stored variant plus WeiXinAccess, with type always PAY. This constructor
     * does not set prorata, appid, nonce_str, sign, prepay_id or timestampString, so they start as
     * null.
     */
    public AbstractWxMicroPayTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry,
                                         Money amount, CallBackUrl callbackUrl, SpbillCreateIp spbillCreateIp,
                                         WeiXinAccess weiXinAccess,WebSocketId webSocketId) {
        // Inherited state is filled through the base-class setters, while fields declared here are
        // assigned directly below.
        this.setType(PayTransaction.Type.PAY);
        this.setPayOrderId(payOrderId);
        this.setPayChannelId(payChannelId);
        this.setPayEntry(payEntry);
        this.setAmount(amount);

        // Arguments are stored without null checks, so a null argument becomes a null field.
        this.callbackUrl = callbackUrl;
        this.spbillCreateIp = spbillCreateIp;
        this.weiXinAccess = weiXinAccess;
        this.webSocketId = webSocketId;
    }
}
