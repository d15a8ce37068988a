/*
 * Input for creating a sub-agent; @Data generates its accessors.
 */
package com.brivitra.domain.subagent.service.model;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class CreateSubAgent {

    private String contact;

    private String contactPhone;

    private Integer province;

    private Integer city;

    private String address;

    /**
     * Matched to a SubAgent.Status value on creation; no match throws IllegalArgumentException.
     */
    private Integer status;

    private String companyName;

    private Long managerId;

    private Long agentId;

    private BigDecimal payProrata;
}
