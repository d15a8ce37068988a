/*
 * Links a payment order to a third-party trade number and an optional Appid.
 * OrderPayThirdRepository stores this link and rebuilds it from the table.
 */
package com.brivitra.domain.payment.service.pay.payment.model.payorder;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.payment.orderpay.model.Appid;
import com.brivitra.domain.payment.orderpay.model.OrderPayThirdId;
import com.brivitra.domain.payment.orderpay.model.OutTradeNo;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import lombok.Getter;

/**
 * 第三方支付订单
 */
@Getter
public class OrderPayThird extends Entity<OrderPayThirdId> {
    //支付表id
    private PayOrderId payOrderId;
    //第三方交易订单号
    private OutTradeNo outTradeNo;
    /**
     * Null when built with the two-argument constructor; the repository stores and reloads that
     * null as is.
     */
    private Appid appid;


    public OrderPayThird(PayOrderId payOrderId, OutTradeNo outTradeNo) {
        this.payOrderId = payOrderId;
        this.outTradeNo = outTradeNo;
    }

    public OrderPayThird(PayOrderId payOrderId, OutTradeNo outTradeNo, Appid appid) {
        this.payOrderId = payOrderId;
        this.outTradeNo = outTradeNo;
        this.appid = appid;
    }
}
