/*
 * Holds a merchant user's ID, current, new and confirmation passwords, plus a token.
 */
package com.brivitra.privileges.user.application.command;

import lombok.Data;

@Data
public class UpdatePasswordCommand {

    private Long merchantUserId;
    private String wornPassword; //原始密码
    private String newPassword;
    private String verifyPassword; //确认新密码
    private String token;
}
