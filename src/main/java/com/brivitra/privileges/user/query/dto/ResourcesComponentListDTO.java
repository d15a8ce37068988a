/*
 * Lombok @Data row with id and parentId Longs and four String name fields, two of them prefixed
 * parent.
 */
package com.brivitra.privileges.user.query.dto;

import lombok.Data;

/**
 * 子组件
 */
@Data
public class ResourcesComponentListDTO {

    private Long id;

    private Long parentId;

    private String name;

    private String showName;

    private String parentName;

    private String parentShowName;
}
