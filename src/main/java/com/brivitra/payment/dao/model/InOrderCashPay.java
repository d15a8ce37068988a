/*
 * Cash order row. It holds ownership ids from agent down to store user, the order number, the
 * amount, paid-in amount and change amount, terminal and status codes, free-text body, detail,
 * attach and note fields, and three timestamps.
 */
package com.brivitra.payment.dao.model;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 表 in_order_cash_pay（现金收款）
 */
@Data
public class InOrderCashPay {
    private Long id;
    private Long agentId;
    private Long merchantId;
    private Long merchantUserId;
    private Long storeId;
    private Long storeUserId;
    private String orderNumber;
    private BigDecimal amount;
    private BigDecimal paidInAmount;
    private BigDecimal changeAmount;
    private Integer payTerminal;
    private Integer status;
    private String body;
    private String detail;
    private String attach;
    private String note;
    private Date payTime;
    private Date createTime;
    private Date updateTime;
}
