/*
 * Holds one fee row per object, with feeValue kept as an exact BigDecimal. Lombok @Data supplies
 * the accessors and equality.
 */
package com.brivitra.partner.platform.model;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 表 in_sign_my_bank_fee
 */
@Data
public class InSignMyBankFee {

    private Long id;

    private String channelType;

    private String feeType;

    private BigDecimal feeValue;

    private Long merchantId;
}
