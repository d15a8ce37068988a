/*
 * Update request keyed by id, with the fields of CreateSubAgentCommand minus agentId, managerId
 * and status.
 */
package com.brivitra.promote.application.command;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class UpdateSubAgentCommand {

    private Long id;

    private String companyName;

    private String contact;

    private String contactPhone;

    private Integer province;

    private Integer city;

    private String address;

    private BigDecimal payProrata;
}
