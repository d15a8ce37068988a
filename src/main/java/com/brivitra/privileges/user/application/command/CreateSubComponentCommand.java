/*
 * Input for a child component: the fields of CreateComponentCommand plus parentId, naming the
 * component it sits under, and a type.
 */
package com.brivitra.privileges.user.application.command;

import lombok.Data;

/**
 * 新增子组件
 */
@Data
public class CreateSubComponentCommand {

    private String name;

    private String code;

    private String description;

    private String url;

    private String state;

    private Byte isIndex;

    private Integer menuSort;

    private String showName;

    private Long parentId;

    private String type;
}
