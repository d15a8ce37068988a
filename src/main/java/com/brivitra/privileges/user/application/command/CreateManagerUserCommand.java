/*
 * Input for creating a system manager user: the acting merchantUserId with the new account's
 * credentials, personal details and enable flag.
 */
package com.brivitra.privileges.user.application.command;

import lombok.Data;

/**
 * 创建系统管理员
 */
@Data
public class CreateManagerUserCommand {

    private Long merchantUserId;

    private String username;

    private String password;

    private String realname;

    private String mobilePhone;

    private Byte sex;

    private Byte merchantEnable;

    private String portrait;
}
