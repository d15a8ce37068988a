/*
 * Lombok @Data row holding a subset of UserComponentDTO's fields, without url and menuSort.
 */
package com.brivitra.privileges.user.query.dto;

import lombok.Data;

/**
 * 商户用户组件
 */
@Data
public class MerchantUserComponentDTO {

    private Long id;

    private Long parentId;

    private String name;

    private String code;

    private String state;

    private Byte isIndex;
}
