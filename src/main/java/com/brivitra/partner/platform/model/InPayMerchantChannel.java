/*
 * Lombok's @Data supplies accessors, equals, hashCode and toString; the boxed fields stay null
 * until set.
 */
package com.brivitra.partner.platform.model;

import lombok.Data;

/**
 * 表 in_pay_merchant_channel
 */
@Data
public class InPayMerchantChannel {

    private Integer id;

    private Byte isSigned;

    private Long merchantId;

    private Integer payChannelId;
}
