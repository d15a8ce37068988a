/*
 * Lombok @Data record with no logic; payProrata uses BigDecimal for exact decimal values, and
 * yearMonth is a plain Integer.
 */
package com.brivitra.partner.platform.model;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * 表 in_prorata_settlement
 */
@Data
public class InProrataSettlement {

    private Long id;

    private Long agentId;

    private Date createTime;

    private Long merchantId;

    private BigDecimal payProrata;

    private Long subAgentId;

    private Integer yearMonth;
}
