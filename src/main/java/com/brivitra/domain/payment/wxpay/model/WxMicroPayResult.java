/*
 * Lombok data holder for a payment order result. It carries the parameters a client uses to start
 * payment, plus the order id and number.
 */
package com.brivitra.domain.payment.wxpay.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 微信支付下单结果（公众号/小程序调起支付参数）
 */
@Data
@NoArgsConstructor
public class WxMicroPayResult {
    private String appId;
    private String nonceStr;
    private String sign;
    private String prepayId;
    private String timeStamp;
    private Long orderId;
    private String orderNumber;
    private String terminal;

    /**
     * Sets every field except terminal, which stays null unless its Lombok setter is called.
     */
    public WxMicroPayResult(String appId, String nonceStr, String sign, String prepayId, String timeStamp, Long orderId,
                            String orderNumber) {
        this.appId = appId;
        this.nonceStr = nonceStr;
        this.sign = sign;
        this.prepayId = prepayId;
        this.timeStamp = timeStamp;
        this.orderId = orderId;
        this.orderNumber = orderNumber;
    }
}
