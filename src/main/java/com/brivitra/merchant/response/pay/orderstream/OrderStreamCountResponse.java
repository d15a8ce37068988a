/*
 * Carries daily settlement totals and order-stream transaction figures (amounts, discounts, order
 * and refund counts) in one response; money fields are BigDecimal and counts are Integer.
 */
package com.brivitra.merchant.response.pay.orderstream;

import com.fasterxml.jackson.annotation.JsonInclude;
import lombok.Data;

import java.math.BigDecimal;

/**
 * Every field is an object type, so NON_NULL drops any figure left unset from the JSON.
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class OrderStreamCountResponse {

    /**
     * 日结算实际收益
     */
    private BigDecimal actualRevenue;

    /**
     * 日结算总金额
     */
    private BigDecimal settlementTotalFee;

    /**
     * 退款金额
     */
    private BigDecimal settlementRefundFee;

    /**
     * 交易金额
     */
    private BigDecimal realPayAmount;

    /**
     * 交易订单金额(消费的金额)
     */
    private BigDecimal orderAmount;

    /**
     * 订单数量
     */
    private Integer orderTotal;

    /**
     * 商家优惠金额
     */
    private BigDecimal merchantDiscount;

    /**
     * 其他优惠金额
     */
    private BigDecimal otherDiscount;

    /**
     * 退款金额
     */
    private BigDecimal refundAmount;

    /**
     * 退款数量
     */
    private Integer refundCount;

}
