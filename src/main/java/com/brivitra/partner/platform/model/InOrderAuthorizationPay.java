/*
 * Holds one authorization-pay record tied to orderId and merchantId: freeze amount, time and
 * operation numbers, thaw amount and time, payer ids, productCode and a Byte status. The money
 * fields use BigDecimal to keep exact decimals. Lombok @Data generates the accessors.
 */
package com.brivitra.partner.platform.model;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * 表 in_order_authorization_pay
 */
@Data
public class InOrderAuthorizationPay {

    private Long id;

    private String aliAuthOrderNumber;

    private Date createTime;

    private String freezeAliOperationNumber;

    private BigDecimal freezeAmount;

    private String freezeOutOperationNumber;

    private Date freezeTime;

    private Long merchantId;

    private Long orderId;

    private String outAuthOrderNumber;

    private String payerLogonId;

    private String payerUserId;

    private String productCode;

    private Byte status;

    private BigDecimal thawAmount;

    private Date thawTime;

    private Date updateTime;
}
