/*
 * Flat record of one payment event for real-time statistics. It holds amounts as BigDecimal and
 * the agent, merchant, region, store, staff and QR code it belongs to. It also holds channel codes
 * as bytes and transaction and event times.
 */
package com.brivitra.domain.payment.orderpay.model;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 实时支付统计事件
 */
@Data
public class PaymentStatisticsEvent {
    private String operatorType;
    private BigDecimal amount;
    private BigDecimal refundAmount;
    private BigDecimal commissionAmount;
    private Long agentId;
    private Long merchantId;
    private String provinceCode;
    private String cityCode;
    private Long storeId;
    private Long merchantUserId;
    private Long storeUserId;
    private Long qrcodeId;
    private Byte payChannelId;
    private Byte payType;
    private Byte payEntry;
    private Byte payTerminal;
    private Date transactionTime;
    private String transactionNumber;
    private Date eventTime;
}
