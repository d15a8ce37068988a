/*
 * Edit request keyed by id, with no enable or role field; Lombok @Data supplies accessors and
 * equality.
 */
package com.brivitra.domain.customerservice.service.model;

import lombok.Data;

@Data
public class EditCustomerService {

    private Long id;

    private String name;

    private String mobilePhone;

    private String email;

    private Integer sex;
}
