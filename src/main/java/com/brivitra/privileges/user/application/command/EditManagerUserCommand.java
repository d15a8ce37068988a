/*
 * Input for editing a manager user picked by id; like CreateManagerUserCommand but with no
 * password field.
 */
package com.brivitra.privileges.user.application.command;

import lombok.Data;

/**
 * 编辑系统管理员
 */
@Data
public class EditManagerUserCommand {

    private Long id;

    private Long merchantUserId;

    private String username;

    private String realname;

    private String mobilePhone;

    private Byte sex;

    private Byte merchantEnable;

    private String portrait;
}
