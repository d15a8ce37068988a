/*
 * Input for editing an existing component picked by id; it shares CreateComponentCommand's fields
 * and adds type, but carries no parentId.
 */
package com.brivitra.privileges.user.application.command;

import lombok.Data;

/**
 * 编辑组件
 */
@Data
public class EditComponentCommand {

    private Long id;

    private String name;

    private String code;

    private String description;

    private String url;

    private String state;

    private Byte isIndex;

    private Integer menuSort;

    private String showName;

    private String type;
}
