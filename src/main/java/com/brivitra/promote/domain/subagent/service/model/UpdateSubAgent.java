/*
 * Carries edits to an existing sub-agent: id selects the row, and the other fields replace its
 * name, contact, address and payProrata.
 */
package com.brivitra.promote.domain.subagent.service.model;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class UpdateSubAgent {

    private Long id;

    private String companyName;

    private String contactPhone;

    private String contact;

    private Integer province;

    private Integer city;

    private String address;

    private BigDecimal payProrata;
}
