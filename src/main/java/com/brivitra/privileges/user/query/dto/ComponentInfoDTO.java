/*
 * Lombok @Data read model of a component row. Every field is a wrapper type or String, so any of
 * them, isIndex and menuSort included, may be null.
 */
package com.brivitra.privileges.user.query.dto;

import lombok.Data;

/**
 * 组件详情
 */
@Data
public class ComponentInfoDTO {

    private Long id;

    private Long parentId;

    private String name;

    private String showName;

    private String code;

    private String description;

    private String url;

    private String state;

    private Byte isIndex;

    private Integer menuSort;

    private String type;
}
