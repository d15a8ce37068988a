/*
 * One in_order_m_bestpay_refund row, linked by orderRefundId rather than orderId. It holds the old
 * order numbers and the refund request number as Strings.
 */
package com.brivitra.partner.platform.model;

import java.util.Date;

import lombok.Data;

/**
 * 表 in_order_m_bestpay_refund
 */
@Data
public class InOrderMBestpayRefund {

    private Long id;

    private Date createTime;

    private String oldOrderNo;

    private String oldOrderReqNo;

    private Long orderRefundId;

    private String refundReqNo;

    private Date updateTime;
}
