/*
 * Input for creating a child merchant component: the same data as AddMerchantComponentCommand plus
 * parentId naming the parent, and a type.
 */
package com.brivitra.privileges.user.application.command;

import lombok.Data;

/**
 * 新增商户子组件
 */
@Data
public class AddSonComponentCommand {

    private String name;

    private String code;

    private String description;

    private String url;

    private String state;

    private Byte isIndex;

    private Integer menuSort;

    private Byte plat;

    private Long productId;

    private Long parentId;

    private String type;
}
