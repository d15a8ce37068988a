/*
 * Input for MerchantUserApplication.editStoreUser; merchantUserId is resolved to a merchant id,
 * and the other fields, id included, are copied by name into EditMerchantUser.
 */
package com.brivitra.privileges.user.application.command;

import lombok.Data;

/**
 * 编辑店员
 */
@Data
public class EditMerchantUserCommand {

    private Long id;

    private Long merchantUserId;

    private Long storeId;

    private String username;

    private String realname;

    private String mobilePhone;

    private Byte sex;

    private Byte type;

    private Byte merchantEnable;

    private String portrait;
}
