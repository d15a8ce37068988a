/*
 * Holds the fields submitted to create an agent; Lombok's @Data generates the getters, setters,
 * equals, hashCode and toString.
 */
package com.brivitra.promote.domain.agent.service.model;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class CreateAgent {

    private String name;

    private String mobilePhone;

    private Long agentId;

    private String companyName;

    private Integer level;

    private Long managerId;

    private Integer province;

    private Integer city;

    private String address;

    private BigDecimal payProrata;

    private Integer status;
}
