/*
 * Mutable Lombok @Data record with no logic; amounts are BigDecimal for exact decimal arithmetic,
 * while the count, type and yearMonth are Integer and may be null.
 */
package com.brivitra.partner.platform.model;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * 表 in_prorata_statements
 */
@Data
public class InProrataStatements {

    private Long id;

    private Long agentId;

    private Date createTime;

    private Long managerId;

    private Long merchantId;

    private BigDecimal prorataAmount;

    private BigDecimal totalAmount;

    private Integer transactionNumber;

    private Integer type;

    private Integer yearMonth;
}
