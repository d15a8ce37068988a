/*
 * Row holder for in_merchant_role: id, code, name and two timestamps, with Lombok-generated
 * accessors.
 */
package com.brivitra.partner.platform.model;

import java.util.Date;

import lombok.Data;

/**
 * 表 in_merchant_role
 */
@Data
public class InMerchantRole {

    private Long id;

    private String code;

    private Date createTime;

    private String name;

    private Date updateTime;
}
