/*
 * Carries one refund record of an order: ids, refund number, amounts, entry and status codes,
 * times and returned points. MerchantOrderPayCommonVO lists these in refundOrderListSub, while
 * info fills refundOrderList with AgentOrderRefund instead.
 */
package com.brivitra.payment.query.order.dto.merchant.order;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 订单退款记录(含退还积分)
 */
@Data
public class AgentOrderRefundSub {
    private Long id;
    private Long orderId;
    private Long merchantId;
    private Long storeId;
    private Long merchantUserId;
    private String refundOrderNumber;
    private BigDecimal refundAmount;
    private BigDecimal settlementRefundFee;
    private Byte payEntry;
    private Byte status;
    private Date refundTime;
    private Date createTime;
    //退还积分
    private Long refundScore;
}
