/*
 * Lombok @Data holder of a managerId Long and username and password Strings.
 */
package com.brivitra.privileges.user.query.dto;

import lombok.Data;

/**
 * 按用户名查到的手机号
 */
@Data
public class UserFindPhone {

    private Long managerId;

    private String username;

    private String password;
}
