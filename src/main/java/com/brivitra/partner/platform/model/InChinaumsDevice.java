/*
 * Links a deviceCode to a merchantId and a signChainumsMerchantId with timestamps, and Lombok
 * @Data supplies accessors and value equality.
 */
package com.brivitra.partner.platform.model;

import java.util.Date;

import lombok.Data;

/**
 * 表 in_chinaums_device
 */
@Data
public class InChinaumsDevice {

    private Long id;

    private Date createTime;

    private String deviceCode;

    private Long merchantId;

    private Long signChainumsMerchantId;

    private Date updateTime;
}
