/*
 * Request data for a new manager: name, phone, email, sex, status and position id.
 */
package com.brivitra.promote.application.command;

import lombok.Data;

@Data
public class CreateManagerCommand {

    private String name;

    private String mobilePhone;

    private String email;

    private Integer sex;

    private Integer status;

    private Long position;
}
