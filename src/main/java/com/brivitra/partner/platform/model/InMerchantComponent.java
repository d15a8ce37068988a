/*
 * Mutable row holder for table in_merchant_component; Lombok's @Data generates its getters,
 * setters, equals, hashCode and toString from the fields below, all of them nullable wrapper or
 * reference types.
 */
package com.brivitra.partner.platform.model;

import java.util.Date;

import lombok.Data;

/**
 * 表 in_merchant_component
 */
@Data
public class InMerchantComponent {

    private Long id;

    private String code;

    private Date createTime;

    private String description;

    private Byte isIndex;

    private Integer menuSort;

    private String name;

    private Long parentId;

    private Byte plat;

    private Long productId;

    private String state;

    private String type;

    private Date updateTime;

    private String url;
}
