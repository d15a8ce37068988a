/*
 * Lombok @Data row whose fields are identical in name and type to those of ComponentListDTO.
 */
package com.brivitra.privileges.user.query.dto;

import lombok.Data;

/**
 * 角色下的组件
 */
@Data
public class ComponentListByRoleDTO {

    private Long id;

    private Long parentId;

    private String name;

    private String showName;

    private String code;
}
