/*
 * Per-cashier statistics row, shaped like OrderStreamByQrcodeResponse but with storeUserId and
 * realName in place of the QR code id and name.
 */
package com.brivitra.merchant.response.pay.orderstream;

import lombok.Data;

import java.math.BigDecimal;

/**
 * 门店端 收银员统计
 */
@Data
public class OrderStreamByStoreUserResponse {
    private Long storeUserId;
    private String realName;
    private BigDecimal orderAmount;
    private BigDecimal orderTotal;
    private BigDecimal settlementTotalFee;
    private BigDecimal settlementRefundFee;
}
