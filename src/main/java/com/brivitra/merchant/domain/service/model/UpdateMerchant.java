/*
 * Data holder for a merchant update, carrying the same fields as the creation model plus an id;
 * Lombok @Data supplies the accessors and no field is validated here.
 */
package com.brivitra.merchant.domain.service.model;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 修改商户
 */
@Data
public class UpdateMerchant {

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
