/*
 * Mutable Lombok @Data command. updateUsernameAndPassword in UserServiceImpl fills every field
 * except id.
 */
package com.brivitra.privileges.user.application.command;

import lombok.Data;

/**
 * 重置登录用户名和密码
 */
@Data
public class ResetUserNameAndPasswordCommand {

    private Long id;

    private Long merchantUserId;

    private String userName;

    private String oldPassword;

    private String password;

    private String checkPassword;
}
