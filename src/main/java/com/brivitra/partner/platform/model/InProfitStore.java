/*
 * Mutable record with no logic of its own; Lombok @Data generates its accessors, equals, hashCode
 * and toString, and its two ratios are held as Float.
 */
package com.brivitra.partner.platform.model;

import java.util.Date;

import lombok.Data;

/**
 * 表 in_profit_store
 */
@Data
public class InProfitStore {

    private Long id;

    private String aliUserId;

    private Date createTime;

    private Integer guideFlag;

    private Float guideRatio;

    private Float manageRatio;

    private Long merchantId;

    private String payee;

    private String personalWechatId;

    private Long storeId;

    private Date updateTime;
}
