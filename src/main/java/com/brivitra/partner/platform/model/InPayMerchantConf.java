/*
 * Lombok's @Data supplies accessors, equals, hashCode and toString; every boxed field stays null
 * until set.
 */
package com.brivitra.partner.platform.model;

import lombok.Data;

/**
 * 表 in_pay_merchant_conf
 */
@Data
public class InPayMerchantConf {

    private Long id;

    private Long merchantId;

    private Integer payChannelId;

    private Byte payEntry;

    private Byte payType;
}
