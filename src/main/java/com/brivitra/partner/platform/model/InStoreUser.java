/*
 * Plain mutable record with ids, contact fields, Byte codes and timestamps. Lombok's @Data
 * supplies accessors, equals, hashCode and toString for every field.
 */
package com.brivitra.partner.platform.model;

import java.util.Date;

import lombok.Data;

/**
 * 表 in_store_user
 */
@Data
public class InStoreUser {

    private Long id;

    private Date createTime;

    private Byte enable;

    private Long merchantId;

    private String mobilePhone;

    private String portrait;

    private String realname;

    private Byte sex;

    private Long storeId;

    private Byte type;

    private Date updateTime;
}
