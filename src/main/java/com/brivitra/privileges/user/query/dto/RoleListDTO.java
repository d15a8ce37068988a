/*
 * Lombok @Data row whose createTime is a mutable java.util.Date, so a shared instance can be
 * changed.
 */
package com.brivitra.privileges.user.query.dto;

import java.util.Date;

import lombok.Data;

/**
 * 角色
 */
@Data
public class RoleListDTO {

    private Long id;

    private String name;

    private String code;

    private Date createTime;
}
