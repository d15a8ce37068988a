/*
 * Edit request keyed by id, with name, phone, email and sex but no enable flag.
 */
package com.brivitra.promote.application.command;

import lombok.Data;

@Data
public class EditCustomerServiceCommand {

    private Long id;

    private String name;

    private String mobilePhone;

    private String email;

    private Integer sex;
}
