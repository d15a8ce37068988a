/*
 * Request form for creating a payment order from a payment QR code; every field, including the
 * fee, is a string except the two Long ids.
 */
package com.brivitra.merchant.form;

import lombok.Data;

/**
 * 收款码创建支付订单的参数
 */
@Data
public class CreatePayQrcodeOrderForm {

    /** web socket 连接id */
    private String id;

    private String userId;

    private String totalFee;

    private String channel;

    private String note;

    /** 扫码付款的二维码id */
    private Long qrcodeId;

    /** 扫码付款的订单id */
    private Long orderId;
}
