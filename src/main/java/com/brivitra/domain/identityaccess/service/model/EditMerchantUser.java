/*
 * Edit request keyed by id with a Byte type code and no password field; Lombok @Data supplies
 * accessors, equals, hashCode and toString.
 */
package com.brivitra.domain.identityaccess.service.model;

import lombok.Data;

/**
 * 编辑商户用户（店员）
 */
@Data
public class EditMerchantUser {

    private Long id;

    private Long merchantId;

    private Long storeId;

    private String username;

    private String realname;

    private String mobilePhone;

    private Byte sex;

    private Byte type;

    private Byte merchantEnable;

    private String portrait;
}
