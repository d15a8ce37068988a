/*
 * Per-store statistics row for the merchant view. Amounts are BigDecimal and counts are Integer;
 * actualRevenue and the two discount fields are carried as given, and nothing is computed in this
 * class.
 */
package com.brivitra.merchant.response.pay.orderstream;

import lombok.Data;

import java.math.BigDecimal;

/**
 * 商户端 门店统计
 */
@Data
public class OrderStreamByStoreResponse {
    private Long storeId;
    private String storeName;
    private Integer orderTotal;
    private BigDecimal orderAmount;
    private BigDecimal settlementTotalFee;
    private BigDecimal realPayAmount;
    private BigDecimal refundAmount;
    private BigDecimal actualRevenue;
    private BigDecimal merchantDiscount;
    private BigDecimal otherDiscount;
    private Integer refundCount;
}
