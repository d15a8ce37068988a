/*
 * Edit request keyed by id that carries no password field; Lombok @Data supplies accessors,
 * equals, hashCode and toString.
 */
package com.brivitra.domain.identityaccess.service.model;

import lombok.Data;

/**
 * 编辑系统管理员
 */
@Data
public class EditManagerUser {

    private Long id;

    private Long merchantId;

    private Long storeId;

    private String username;

    private String realname;

    private String mobilePhone;

    private Byte sex;

    private Byte merchantEnable;

    private String portrait;
}
