/*
 * Variant of the fund-authorization pay transaction for API callers. The caller names the
 * authorization to charge by its merchant-side order number and supplies the confirm mode, instead
 * of the base class using the order's own authorization and the COMPLETE default.
 */
package com.brivitra.domain.payment.service.pay.alipayfundauth.model;

import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.payment.orderpay.model.WebSocketId;
import com.brivitra.domain.payment.service.config.AliPayFundAuthConfig;
import com.brivitra.domain.shared.model.PayEntry;

import java.math.BigDecimal;

/**
 * 支付宝预授权转支付-接口使用：新订单从给定的预授权订单（商户授权订单号）中扣款，确认方式由调用方给出
 */
public class AliPayFundAuthPayApiTransaction extends AliPayFundAuthPayTransaction {

    public AliPayFundAuthPayApiTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry, Money amount,
                                           WebSocketId webSocketId, AliPayFundAuthConfig aliPayFundAuthConfig, BigDecimal orderAmount,
                                           String outAuthOrderNumber, String authConfirmMode) {
        super(payOrderId, payChannelId, payEntry, amount, webSocketId, aliPayFundAuthConfig, orderAmount);
        // Set after the parent constructor. A null number falls back to looking up the
        // authorization by order id, and a mode other than COMPLETE leaves the authorization
        // status unset after payment.
        this.outAuthOrderNumber = outAuthOrderNumber;
        this.authConfirmMode = authConfirmMode;
    }

}
