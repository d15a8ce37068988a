/*
 * Holds one sub-agent row for list and detail queries, with status kept as its stored integer.
 */
package com.brivitra.promote.query.dto;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * 渠道商
 */
@Data
public class SubAgentDTO {

    private Long id;

    private String companyName;

    private String contact;

    private String contactPhone;

    private Integer status;

    private Long managerId;

    private BigDecimal payProrata;

    private Date createTime;
}
