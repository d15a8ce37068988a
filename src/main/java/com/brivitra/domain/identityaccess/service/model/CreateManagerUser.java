/*
 * Lombok @Data gives these request fields accessors, equals, hashCode and toString; the password
 * travels as a plain String and nothing here validates it.
 */
package com.brivitra.domain.identityaccess.service.model;

import lombok.Data;

/**
 * 创建系统管理员
 */
@Data
public class CreateManagerUser {

    private Long merchantId;

    private Long storeId;

    private String username;

    private String password;

    private String realname;

    private String mobilePhone;

    private Byte sex;

    private Byte merchantEnable;

    private String portrait;
}
