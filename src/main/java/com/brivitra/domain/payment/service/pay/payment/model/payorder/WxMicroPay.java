/*
 * Bundles the inputs of a WeChat payment request: amount, access data, user IP and an optional
 * websocket connection id. Lombok generates the getters and an all-args constructor; with no
 * setters, values stay as constructed.
 */
package com.brivitra.domain.payment.service.pay.payment.model.payorder;

import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.SpbillCreateIp;
import com.brivitra.domain.payment.orderpay.model.WebSocketId;
import com.brivitra.domain.payment.service.pay.shared.model.WeiXinAccess;
import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class WxMicroPay {

    /**
     * 支付金额
     */
    private Money amount;

    /**
     * 认证数据
     */
    private WeiXinAccess weiXinAccess;

    /**
     * 用户Ip
     */
    private SpbillCreateIp spbillCreateIp;

    /**
     * websocket长连接id
     */
    private WebSocketId webScoketId;

    /**
     * 不指定websocket长连接id
     */
    public WxMicroPay(Money amount, WeiXinAccess weiXinAccess, SpbillCreateIp spbillCreateIp) {
        // Leaves webScoketId unset, so getWebScoketId returns null for objects built through this
        // constructor.
        this.amount = amount;
        this.weiXinAccess = weiXinAccess;
        this.spbillCreateIp = spbillCreateIp;
    }

}
