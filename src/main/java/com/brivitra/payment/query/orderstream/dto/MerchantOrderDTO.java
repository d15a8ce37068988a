/*
 * Lombok @Data row of the merchant order stream list. Amounts are BigDecimal, and status and
 * payEntry are numeric codes rather than display text.
 */
package com.brivitra.payment.query.orderstream.dto;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 商户 流水明细
 */
@Data
public class MerchantOrderDTO {
    private Long orderId;
    private String orderNumber;
    private String storeName;
    //收银员(没有时为空串)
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
