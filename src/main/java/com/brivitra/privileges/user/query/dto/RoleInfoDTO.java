/*
 * Lombok @Data row with the same fields as RoleListDTO except createTime.
 */
package com.brivitra.privileges.user.query.dto;

import lombok.Data;

/**
 * 角色详情
 */
@Data
public class RoleInfoDTO {

    private Long id;

    private String name;

    private String code;
}
