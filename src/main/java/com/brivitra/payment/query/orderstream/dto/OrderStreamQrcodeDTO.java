/*
 * Carries billing statistics for one QR code, named by id and name, with its order and settlement
 * sums as BigDecimal values.
 */
package com.brivitra.payment.query.orderstream.dto;

import lombok.Data;

import java.math.BigDecimal;

/**
 * 二维码账单统计
 */
@Data
public class OrderStreamQrcodeDTO {
    private Long qrcodeId;
    private String qrcodeName;
    private BigDecimal orderAmount;
    private BigDecimal orderTotal;
    private BigDecimal settlementTotalFee;
    private BigDecimal settlementRefundFee;
}
