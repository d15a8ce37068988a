/*
 * Lombok @Data input that UserServiceImpl maps field by field into the password command and the
 * username command.
 */
package com.brivitra.privileges.user.server.model;

import lombok.Data;

/**
 * 修改登录名和密码
 */
@Data
public class ReSetLoginInfo {

    private String userName;

    private String oriPassword;

    private String password;

    private String rePassword;
}
