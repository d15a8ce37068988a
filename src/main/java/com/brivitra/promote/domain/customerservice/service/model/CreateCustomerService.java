/*
 * Input read by createCustomer, which rejects a null role and any enable or sex other than 0 or 1.
 */
package com.brivitra.promote.domain.customerservice.service.model;

import lombok.Data;

@Data
public class CreateCustomerService {

    private Integer enable;

    private Integer sex;

    private Long role;

    private String name;

    private String mobilePhone;

    private String email;
}
