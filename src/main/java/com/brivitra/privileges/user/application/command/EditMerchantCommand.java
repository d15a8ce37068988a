/*
 * Input for UserApplication.editMerchantInfo; merchantUserId locates the merchant and the other
 * fields become its new profile values.
 */
package com.brivitra.privileges.user.application.command;

import lombok.Data;

/**
 * 修改商户身份信息
 */
@Data
public class EditMerchantCommand {

    private Long merchantUserId;

    private String name;

    private String contact;

    private String mobilePhone;

    private String goodsDescription;

    private String logoUrl;
}
