/*
 * Request data for creating an agent: company and contact details, level, manager id, region
 * codes, payProrata and an initial status.
 */
package com.brivitra.promote.application.command;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class CreateAgentCommand {

    private Long agentId;

    private String companyName;

    private String contact;

    private String contactPhone;

    private Integer level;

    private Long managerId;

    private Integer province;

    private Integer city;

    private String address;

    private BigDecimal payProrata;

    private Integer status;
}
