/*
 * Describes one refund: this refund's amount and score, the totals already refunded, its time as a
 * string and a byte status code. Lombok's @Data generates the accessors, equals, hashCode and
 * toString.
 */
package com.brivitra.payment.query.order.dto.app.order;

import lombok.Data;

import java.math.BigDecimal;

@Data
public class AppSeltctOrderRefundInfoDto {
    //退款订单号
    private String refundOrderNumber;
    //本次退款金额
    private BigDecimal refundAmount;
    //已退款总额
    private BigDecimal refundTotalAmount;
    //本次退款积分
    private Long refundScore;
    //已退款积分
    private Long refundTotalScore;
    //退款时间
    private String refundTime;
    //退款状态
    private Byte status;
}
