/*
 * Lombok @Data component row whose fields match UserComponentListDTO exactly. MerchantComponentDTO
 * adds plat and type to this set.
 */
package com.brivitra.privileges.user.query.dto;

import lombok.Data;

/**
 * 用户组件（PC）
 */
@Data
public class UserComponentDTO {

    private Long id;

    private Long parentId;

    private String name;

    private String code;

    private String url;

    private String state;

    private Byte isIndex;

    private Integer menuSort;
}
