/*
 * Holds the inputs of a WeChat mini-program payment; only getters are generated, so values are
 * fixed at construction through either the Lombok six-argument constructor or the five-argument
 * one that leaves appid unset.
 */
package com.brivitra.payment.application.command;

import com.brivitra.domain.payment.orderpay.model.Appid;
import com.brivitra.domain.payment.orderpay.model.CallBackUrl;
import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.OutTradeNo;
import com.brivitra.domain.payment.orderpay.model.SpbillCreateIp;
import com.brivitra.domain.payment.wxpay.model.OpenId;
import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 微信小程序支付命令
 */
@Getter
@AllArgsConstructor
public class WxAppletPayCommand {
    /**
     * No setter exists, so this and the other fields are assigned only by a constructor.
     */
    private Money amount;
    private OpenId openId;
    private SpbillCreateIp spbillCreateIp;
    //外部订单号
    private OutTradeNo outTradeNo;
    //回调地址
    private CallBackUrl callBackUrl;
    //小程序APPID
    private Appid appid;

    /**
     * Skips appid, so getAppid() returns null for commands built here; the Lombok constructor
     * takes appid as its sixth argument.
     */
    public WxAppletPayCommand(Money amount, OpenId openId, SpbillCreateIp spbillCreateIp, OutTradeNo outTradeNo, CallBackUrl callBackUrl) {
        this.amount = amount;
        this.openId = openId;
        this.spbillCreateIp = spbillCreateIp;
        this.outTradeNo = outTradeNo;
        this.callBackUrl = callBackUrl;
    }
}
