/*
 * Input for editing a merchant component picked by id, with the same fields as
 * AddMerchantComponentCommand besides that id.
 */
package com.brivitra.privileges.user.application.command;

import lombok.Data;

/**
 * 编辑商户组件
 */
@Data
public class EditMerchantComponentCommand {

    private Long id;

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
