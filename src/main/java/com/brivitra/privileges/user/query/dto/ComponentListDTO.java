/*
 * Lombok @Data row whose fields are identical in name and type to those of ComponentListByRoleDTO.
 */
package com.brivitra.privileges.user.query.dto;

import lombok.Data;

/**
 * 组件
 */
@Data
public class ComponentListDTO {

    private Long id;

    private Long parentId;

    private String name;

    private String showName;

    private String code;
}
