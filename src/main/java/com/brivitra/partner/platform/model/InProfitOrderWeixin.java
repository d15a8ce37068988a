/*
 * Declares no id, only profitOrderId, with account text and a BigDecimal amount; Lombok's @Data
 * adds accessors, equals, hashCode and toString.
 */
package com.brivitra.partner.platform.model;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * 表 in_profit_order_weixin
 */
@Data
public class InProfitOrderWeixin {

    private String account;

    private String accountType;

    private BigDecimal amount;

    private Integer businessType;

    private Date createTime;

    private Long profitOrderId;

    private Date updateTime;
}
