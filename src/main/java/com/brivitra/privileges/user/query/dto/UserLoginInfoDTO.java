/*
 * Lombok @Data login row whose enable field is an Integer, so it may be null.
 */
package com.brivitra.privileges.user.query.dto;

import lombok.Data;

/**
 * 登录用户信息
 */
@Data
public class UserLoginInfoDTO {

    private Long id;

    private Long managerId;

    private String username;

    private String password;

    private Integer enable;
}
