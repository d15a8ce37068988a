/*
 * Lombok @Data component row with every field of UserComponentDTO plus plat and type.
 */
package com.brivitra.privileges.user.query.dto;

import lombok.Data;

/**
 * 商户组件
 */
@Data
public class MerchantComponentDTO {

    private Long id;

    private Long parentId;

    private String name;

    private String code;

    private String url;

    private String state;

    private Byte isIndex;

    private Integer menuSort;

    private Byte plat;

    private String type;
}
