/*
 * Input fields for a new component with no parent or type; CreateSubComponentCommand carries the
 * same fields and adds both.
 */
package com.brivitra.privileges.user.application.command;

import lombok.Data;

/**
 * 新增同级组件
 */
@Data
public class CreateComponentCommand {

    private String name;

    private String code;

    private String description;

    private String url;

    private String state;

    private Byte isIndex;

    private Integer menuSort;

    private String showName;
}
