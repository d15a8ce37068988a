/*
 * Alipay part of an order detail, nested in OrderDetailResponse.aliOrder; all five amounts are
 * BigDecimal, so they keep exact decimal values.
 */
package com.brivitra.merchant.response.pay.orderstream;

import lombok.Data;

import java.math.BigDecimal;

/**
 * 流水详情 支付宝部分
 */
@Data
public class AliOrderResponse {
    private String tradeNo;
    private String buyerLogonId;
    private BigDecimal totalAmount;
    private BigDecimal receiptAmount;
    private BigDecimal buyerPayAmount;
    private BigDecimal pointAmount;
    private BigDecimal invoiceAmount;
    private String storeName;
}
