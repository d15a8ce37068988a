/*
 * Holds an order amount, a payment order id and the websocket id for a scan-to-pay order; all
 * three are set once by the constructor and read back only through getters.
 */
package com.brivitra.domain.payment.alipay.model;

import com.brivitra.domain.payment.orderpay.model.PayOrderId;

import java.beans.ConstructorProperties;
import java.math.BigDecimal;

public class PayFundAuthPay {
    private BigDecimal orderAmount;


    private PayOrderId orderId;

    public BigDecimal getOrderAmount(){
        return orderAmount;
    }

    public PayOrderId getOrderId() {
        return orderId;
    }

    /**
     * 扫码下单用到的websocketId
     */
    private String webSocketId;

    public String getWebSocketId() {
        return webSocketId;
    }

    /**
     * The annotation names the three parameters, in order, so bean-aware deserializers can build
     * this object through the constructor even though it has no setters.
     */
    @ConstructorProperties({"orderAmount", "orderId","webSocketId"})
    public PayFundAuthPay(BigDecimal orderAmount, PayOrderId orderId,String webSocketId) {
        this.orderAmount = orderAmount;
        this.orderId = orderId;
        this.webSocketId = webSocketId;
    }
}
