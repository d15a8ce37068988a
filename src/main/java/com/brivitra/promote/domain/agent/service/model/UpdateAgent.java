/*
 * Holds the changed fields of an agent, picked out by id; Lombok's @Data generates accessors,
 * equals, hashCode and toString.
 */
package com.brivitra.promote.domain.agent.service.model;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class UpdateAgent {

    private String name;

    private String mobilePhone;

    private Long id;

    private String companyName;

    private Integer level;

    private Integer province;

    private Integer city;

    private String address;

    private BigDecimal payProrata;

    private Long managerId;
}
