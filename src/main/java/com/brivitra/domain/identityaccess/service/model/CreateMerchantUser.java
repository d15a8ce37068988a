/*
 * Same fields as the administrator creation request plus a Byte type code; Lombok @Data generates
 * accessors, equals, hashCode and toString, and nothing here checks any field.
 */
package com.brivitra.domain.identityaccess.service.model;

import lombok.Data;

/**
 * 创建商户用户（店员）
 */
@Data
public class CreateMerchantUser {

    private Long merchantId;

    private Long storeId;

    private String username;

    private String password;

    private String realname;

    private String mobilePhone;

    private Byte sex;

    private Byte type;

    private Byte merchantEnable;

    private String portrait;
}
