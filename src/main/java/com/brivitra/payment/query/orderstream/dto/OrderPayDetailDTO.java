/*
 * Lombok @Data detail of one payment order, used both for the single-order view and as the row
 * type of the manager list export.
 */
package com.brivitra.payment.query.orderstream.dto;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 订单支付详情
 */
@Data
public class OrderPayDetailDTO {
    /**
     * orderDetails matches refund records on this id.
     */
    private Long id;
    private String orderNumber;
    private String storeName;
    private String realName;
    private String qrcodeName;
    private Date createTime;
    private Date payTime;
    private BigDecimal amount;
    private BigDecimal discount;
    private BigDecimal merchantDiscount;
    private BigDecimal otherDiscount;
    private BigDecimal realPayAmount;
    private BigDecimal settlementTotalFee;
    private String note;
    /**
     * Numeric status code. The export resolves it through OrderPay.Status.getStatus and writes an
     * empty string when there is no match.
     */
    private Byte status;
    private String statusText;
    /**
     * Numeric pay entry code. The export resolves it through PayEntry.getPayEntry, and null
     * exports as an empty string.
     */
    private Integer payEntry;
    private String payEntryText;
    private String payChannelText;
    private Date refundTime;
    private BigDecimal refundAmount;
    private Integer refundCount;
}
