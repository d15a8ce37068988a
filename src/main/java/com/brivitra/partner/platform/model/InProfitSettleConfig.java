/*
 * Holds one record's values as mutable fields; Lombok's @Data supplies the getters, setters,
 * equals, hashCode and toString.
 */
package com.brivitra.partner.platform.model;

import java.util.Date;

import lombok.Data;

/**
 * 表 in_profit_settle_config
 */
@Data
public class InProfitSettleConfig {

    private Long id;

    private Date createTime;

    private Long merchantId;

    private Integer settleMentType;

    private String settleTime;

    private Integer settleType;

    private Date updateTime;
}
