/*
 * Carries the fields AgentDomainService.createAgent reads to build an agent, its clerk manager and
 * review messages.
 */
package com.brivitra.domain.agent.service.model;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class CreateAgent {

    private Long agentId;

    private String companyName;

    private String mobilePhone;

    private String name;

    private Integer level;

    private Long managerId;

    private Integer province;

    private Integer city;

    private String address;

    private BigDecimal payProrata;

    private Integer status;
}
