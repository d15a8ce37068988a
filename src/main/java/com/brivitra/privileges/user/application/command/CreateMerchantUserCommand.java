/*
 * Input for MerchantUserApplication.createUser; merchantUserId is resolved to a merchant id, while
 * the other fields are copied by name into CreateMerchantUser.
 */
package com.brivitra.privileges.user.application.command;

import lombok.Data;

/**
 * 创建店员
 */
@Data
public class CreateMerchantUserCommand {

    private Long merchantUserId;

    private Long storeId;

    private String username;

    private String password;

    private String realname;

    private String mobilePhone;

    private Byte sex;

    private Byte type;

    private Byte merchantEnable;

    private String portrait;
}
