/*
 * Entity holding a pay prorata for one month, owned by a merchant, by an agent, or by an agent
 * with a sub-agent, depending on which constructor builds it. Fields a constructor leaves out stay
 * null. After construction, only the two agent fields can change, through their setters.
 */
package com.brivitra.promote.domain.prorata.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.promote.domain.agent.model.AgentId;

import java.math.BigDecimal;
import java.util.Date;

public class ProrataSettlement extends Entity<ProrataSettlementId> {

    private MerchantId merchantId;

    private AgentId agentId;

    private AgentId subAgentId;

    private BigDecimal payProrata;

    private Integer yearMonth;

    private Date createTime;

    /**
     * Merchant-owned variant: agentId and subAgentId stay null, and createTime is set to the
     * current time.
     */
    public ProrataSettlement(MerchantId merchantId, BigDecimal payProrata, Integer yearMonth) {
        this.merchantId = merchantId;
        this.payProrata = payProrata;
        this.yearMonth = yearMonth;
        this.createTime = new Date();
    }

    /**
     * Agent-owned variant: merchantId and subAgentId stay null, and createTime is set to the
     * current time.
     */
    public ProrataSettlement(AgentId agentId, BigDecimal payProrata, Integer yearMonth) {
        this.agentId = agentId;
        this.payProrata = payProrata;
        this.yearMonth = yearMonth;
        this.createTime = new Date();
    }

    /**
     * Leaves merchantId null and sets both agent ids, with createTime set to the current time.
     */
    public ProrataSettlement(AgentId agentId, AgentId subAgentId, BigDecimal payProrata, Integer yearMonth) {
        this.agentId = agentId;
        this.subAgentId = subAgentId;
        this.payProrata = payProrata;
        this.yearMonth = yearMonth;
        this.createTime = new Date();
    }

    /**
     * These two setters are the only mutators; merchantId, payProrata and yearMonth are fixed once
     * built.
     */
    public void setAgentId(AgentId agentId) {
        this.agentId = agentId;
    }

    public void setSubAgentId(AgentId subAgentId) {
        this.subAgentId = subAgentId;
    }

    public MerchantId getMerchantId() {
        return merchantId;
    }

    public AgentId getAgentId() {
        return agentId;
    }

    public AgentId getSubAgentId() {
        return subAgentId;
    }

    public BigDecimal getPayProrata() {
        return payProrata;
    }

    public Integer getYearMonth() {
        return yearMonth;
    }

    public Date getCreateTime() {
        return createTime;
    }

    /**
     * Sets every field exactly as given, so createTime comes from the caller rather than the
     * clock.
     */
    public ProrataSettlement(MerchantId merchantId, AgentId agentId, AgentId subAgentId, BigDecimal payProrata, Integer yearMonth, Date createTime) {
        this.merchantId = merchantId;
        this.agentId = agentId;
        this.subAgentId = subAgentId;
        this.payProrata = payProrata;
        this.yearMonth = yearMonth;
        this.createTime = createTime;
    }
}
