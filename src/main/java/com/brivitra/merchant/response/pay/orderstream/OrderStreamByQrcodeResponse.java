/*
 * Per-QR-code statistics row; orderTotal is a BigDecimal here but an Integer in
 * OrderStreamByStoreResponse.
 */
package com.brivitra.merchant.response.pay.orderstream;

import lombok.Data;

import java.math.BigDecimal;

/**
 * 门店端 二维码统计
 */
@Data
public class OrderStreamByQrcodeResponse {
    private Long qrcodeId;
    private String qrcodeName;
    private BigDecimal orderAmount;
    private BigDecimal orderTotal;
    private BigDecimal settlementTotalFee;
    private BigDecimal settlementRefundFee;
}
