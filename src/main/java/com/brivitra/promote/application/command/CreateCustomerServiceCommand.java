/*
 * Request data for a new customer service account: name, contacts, sex, enable flag and role.
 */
package com.brivitra.promote.application.command;

import lombok.Data;

@Data
public class CreateCustomerServiceCommand {

    private String name;

    private String mobilePhone;

    private String email;

    private Integer sex;

    private Integer enable;

    private Long role;
}
