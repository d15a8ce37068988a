/*
 * Mutable record of one statistics entry with BigDecimal amounts. Lombok @Data generates most
 * accessors plus equals, hashCode and toString, while the four fields whose names start with a
 * lone lowercase p get hand-written accessors.
 */
package com.brivitra.partner.platform.model;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * 表 in_prorata_amount_statistic
 */
@Data
public class InProrataAmountStatistic {

    private Long id;

    private Long agentId;

    private Date createTime;

    private Long managerId;

    private Long merchantId;

    private String name;

    private Long pAgentId;

    private Long pManagerId;

    private BigDecimal pProrata;

    private BigDecimal pProrataAmount;

    private BigDecimal prorataAmount;

    private String prorataList;

    private BigDecimal realProrataAmount;

    private BigDecimal totalAmount;

    private Integer transactionNumber;

    private Integer type;

    private Integer yearMonth;

    /**
     * Lombok would name this getPAgentId, which JavaBeans introspection reads as property
     * PAgentId; the lowercase p after get keeps the property name pAgentId for tools that derive
     * names from accessors. The same holds for the three accessor pairs below.
     */
    public Long getpAgentId() {
        return pAgentId;
    }

    public void setpAgentId(Long pAgentId) {
        this.pAgentId = pAgentId;
    }

    public Long getpManagerId() {
        return pManagerId;
    }

    public void setpManagerId(Long pManagerId) {
        this.pManagerId = pManagerId;
    }

    public BigDecimal getpProrata() {
        return pProrata;
    }

    public void setpProrata(BigDecimal pProrata) {
        this.pProrata = pProrata;
    }

    public BigDecimal getpProrataAmount() {
        return pProrataAmount;
    }

    public void setpProrataAmount(BigDecimal pProrataAmount) {
        this.pProrataAmount = pProrataAmount;
    }
}
