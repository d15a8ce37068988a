/*
 * Pairs paging information with a list of product audit records, so a list query can return both
 * in one object.
 */
package com.brivinia.agent.reward;

import com.brivinia.agent.VO.AgentProductAuditCommonVO;
import com.brivitra.merchant.request.Page;

import java.util.List;

public class RewardDTO {
    private Page page;

    /**
     * Null until setPage and setAgentProductAudit are called.
     */
    private List<AgentProductAuditCommonVO> agentProductAudit;

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    public List<AgentProductAuditCommonVO> getAgentProductAudit() {
        return agentProductAudit;
    }

    public void setAgentProductAudit(List<AgentProductAuditCommonVO> agentProductAudit) {
        this.agentProductAudit = agentProductAudit;
    }

}
