/*
 * Lombok @Data command carrying username, password, checkPassword and forgotPwd as plain Strings.
 */
package com.brivitra.privileges.user.application.command;

import lombok.Data;

/**
 * 找回密码
 */
@Data
public class RetrievePasswordCommand {

    private String username;

    private String password;

    private String checkPassword;

    private String forgotPwd;
}
