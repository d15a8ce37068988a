/*
 * Pairs a merchantId with a merchantNumber, two key strings and timestamps, and Lombok @Data
 * supplies its accessors, equality and toString.
 */
package com.brivitra.partner.platform.model;

import java.util.Date;

import lombok.Data;

/**
 * 表 in_bestpay_merchant_mode_config
 */
@Data
public class InBestpayMerchantModeConfig {

    private Long id;

    private Date createTime;

    private String dataKey;

    private Long merchantId;

    private String merchantNumber;

    private String transactionKey;

    private Date updateTime;
}
