/*
 * Holds sex, status, name, phone, email and a position id. Lombok @Data generates its accessors,
 * equals and toString.
 */
package com.brivitra.promote.domain.manager.service.model;

import lombok.Data;

@Data
public class CreateManager {

    private Integer sex;

    private Integer status;

    private String name;

    private String mobilePhone;

    private String email;

    private Long position;
}
