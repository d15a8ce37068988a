/*
 * Edit request keyed by id. Unlike CreateManagerCommand, it has no position field.
 */
package com.brivitra.promote.application.command;

import lombok.Data;

@Data
public class EditManagerCommand {

    private Long id;

    private String name;

    private String mobilePhone;

    private String email;

    private Integer sex;

    private Integer status;
}
