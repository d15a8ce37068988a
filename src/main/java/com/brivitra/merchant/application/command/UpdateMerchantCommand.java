/*
 * Carries the merchant creation fields plus the id of the merchant being updated, with province
 * and city as integer codes.
 */
package com.brivitra.merchant.application.command;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 修改商户
 */
@Data
public class UpdateMerchantCommand {

    private Long id;

    private String name;

    private String category;

    private String contact;

    private String mobilePhone;

    private String email;

    private Integer province;

    private Integer city;

    private String address;

    private Long managerId;

    private BigDecimal payProrata;
}
