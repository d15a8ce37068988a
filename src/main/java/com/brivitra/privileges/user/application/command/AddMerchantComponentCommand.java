/*
 * Input for creating a merchant menu component with display, routing, ordering, platform and
 * product data; it has no parentId, unlike AddSonComponentCommand.
 */
package com.brivitra.privileges.user.application.command;

import lombok.Data;

/**
 * 新增商户菜单组件
 */
@Data
public class AddMerchantComponentCommand {

    private String name;

    private String code;

    private String description;

    private String url;

    private String state;

    private Byte isIndex;

    private Integer menuSort;

    private Byte plat;

    private Long productId;
}
