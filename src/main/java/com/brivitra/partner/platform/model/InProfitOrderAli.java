/*
 * Declares no id field, only profitOrderId; Lombok's @Data adds accessors, plus equals and
 * hashCode over all six fields.
 */
package com.brivitra.partner.platform.model;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * 表 in_profit_order_ali
 */
@Data
public class InProfitOrderAli {

    private String aliUserId;

    private BigDecimal amount;

    private Integer businessType;

    private Date createTime;

    private Long profitOrderId;

    private Date updateTime;
}
