/*
 * Lombok @Data row of the store manager's paged order list, returned by findOrderStreamDetails.
 * Status and payEntry stay numeric codes.
 */
package com.brivitra.payment.query.orderstream.dto;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 店长 流水明细
 */
@Data
public class OrderStreamDetailsDTO {
    private Long orderId;
    private String orderNumber;
    private String realName;
    private String qrcodeName;
    private BigDecimal amount;
    private BigDecimal realPayAmount;
    private BigDecimal settlementTotalFee;
    private BigDecimal refundAmount;
    private Byte status;
    private Integer payEntry;
    private Date createTime;
    private Date payTime;
}
