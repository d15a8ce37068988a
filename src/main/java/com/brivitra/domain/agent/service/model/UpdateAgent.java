/*
 * Input for agent edits. id selects the agent. managerId is checked against the owner only on the
 * self-service path, which refuses 0.
 */
package com.brivitra.domain.agent.service.model;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class UpdateAgent {

    private Long id;

    private String companyName;

    private String mobilePhone;

    private String name;

    private Integer level;

    private Integer province;

    private Integer city;

    private String address;

    private BigDecimal payProrata;

    private Long managerId;
}
