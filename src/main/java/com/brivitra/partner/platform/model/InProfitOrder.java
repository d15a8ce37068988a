/*
 * Holds one row's values, with Lombok's @Data supplying accessors, equals, hashCode and toString.
 * All fields are boxed or reference types, so an unset value is null rather than zero.
 */
package com.brivitra.partner.platform.model;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * 表 in_profit_order
 */
@Data
public class InProfitOrder {

    private Long id;

    private Integer code;

    private Date createTime;

    /**
     * Money fields use BigDecimal and ratios use Float; nothing in this class computes one from
     * another.
     */
    private BigDecimal guideAmount;

    private Integer guideFlag;

    private String guideName;

    private Float guideRatio;

    private BigDecimal manageAmount;

    private Float manageRatio;

    private Long merchantId;

    private String name;

    private Long orderId;

    private String outRequestNo;

    private Integer payEntry;

    private String profitResult;

    private Integer profitStatus;

    private Date profitTime;

    private Date profitTimeLessThanOr;

    private BigDecimal profitTotalAmount;

    private Long storeId;

    private String transactionId;

    private Date updateTime;
}
