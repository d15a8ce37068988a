/*
 * Carries the twenty-nine fields of an order payment as a Lombok @Data bean, and
 * InOrderPayWithBLOBs extends it without adding fields. The order_number condition built by
 * InOrderPayExample lines up with orderNumber.
 */
package com.brivitra.partner.platform.model;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * 表 in_order_pay
 */
@Data
public class InOrderPay {

    private Long id;

    private Long agentId;

    private BigDecimal amount;

    private String attach;

    private String body;

    private Date createTime;

    private BigDecimal discount;

    private Long merchantId;

    private Long merchantUserId;

    private String orderNumber;

    private BigDecimal paidInAmount;

    private Integer payChannelId;

    private Byte payEntry;

    private Byte payTerminal;

    private Date payTime;

    private Byte payType;

    /**
     * Double, unlike the BigDecimal fields, stores binary approximations, so a value such as 0.1
     * is not held exactly.
     */
    private Double prorata;

    private Long qrcodeId;

    private BigDecimal realPayAmount;

    private BigDecimal refundAmount;

    private Integer refundCount;

    private Date refundTime;

    private BigDecimal settlementRefundFee;

    private BigDecimal settlementTotalFee;

    private Byte status;

    private Long storeId;

    private Long storeUserId;

    private Double subProrata;

    private Date updateTime;
}
