/*
 * Carries order-creation inputs as mutable strings, including the amount; Lombok @Data generates
 * getters, setters, equals, hashCode and toString for all fields.
 */
package com.brivitra.payment.application.command;

import lombok.Data;

@Data
public class CreateOrderCommand {
    //外部订单号
    private String outOrderNum;

    //二级支付渠道
    private String subPayChannel;

    private String txnAmt;
    private String qrcodeId;

    private String orderNum;

    private String merchantOpenId;

    private String paymentChannel;

    private String note;
}
