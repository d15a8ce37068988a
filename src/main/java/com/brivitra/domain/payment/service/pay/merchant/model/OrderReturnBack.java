/*
 * Entity holding the URL that receives one pay order's payment result, plus a status byte. Order
 * and URL are fixed at construction; status alone has a setter.
 */
package com.brivitra.domain.payment.service.pay.merchant.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.payment.orderpay.model.CallBackUrl;
import com.brivitra.domain.payment.orderpay.model.OrderReturnBackId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import lombok.Getter;
import lombok.Setter;

/**
 * 订单支付结果回调地址
 */
@Getter
public class OrderReturnBack extends Entity<OrderReturnBackId> {

    private PayOrderId payOrderId;
    private CallBackUrl callbackUrl;
    @Setter
    private Byte status;

    /**
     * Leaves status null; the three-argument constructor sets it as well.
     */
    public OrderReturnBack(PayOrderId payOrderId, CallBackUrl callbackUrl) {
        this.payOrderId = payOrderId;
        this.callbackUrl = callbackUrl;
    }

    public OrderReturnBack(PayOrderId payOrderId, CallBackUrl callbackUrl, Byte status) {
        this(payOrderId, callbackUrl);
        this.status = status;
    }
}
