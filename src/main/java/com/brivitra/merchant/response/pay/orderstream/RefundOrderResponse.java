/*
 * One refund in OrderDetailResponse.refundOrder; unlike the Date fields of OrderPayDetailResponse,
 * refundTime has no JsonFormat.
 */
package com.brivitra.merchant.response.pay.orderstream;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * 流水详情 退款部分
 */
@Data
public class RefundOrderResponse {
    private String refundOrderNumber;
    private BigDecimal refundAmount;
    private BigDecimal settlementRefundFee;
    private Byte payEntry;
    private Byte status;
    private Date refundTime;
}
