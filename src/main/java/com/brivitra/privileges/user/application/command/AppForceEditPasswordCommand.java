/*
 * Input for UserApplication.forceEditPassword: the new username in name, the current password, and
 * the new password with its confirmation.
 */
package com.brivitra.privileges.user.application.command;

import lombok.Data;

/**
 * 强制修改密码（app端）
 */
@Data
public class AppForceEditPasswordCommand {

    private Long merchantUserId;

    private String name;

    private String password;

    private String newPassword;

    private String verifyPassword;
}
