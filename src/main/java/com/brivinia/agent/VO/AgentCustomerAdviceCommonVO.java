/*
 * Groups one AgentCustomerAdvice, its AgentCustomerAdviceCommon form, a Page and a list of the
 * Common form into one object that extends DataVailParams; every field starts null and has only a
 * plain getter and setter, with no checks or copying.
 */
package com.brivinia.agent.VO;

import com.brivitra.merchant.request.Page;

import com.brivinia.partner.platform.model.AgentCustomerAdvice;

import java.util.List;

public class AgentCustomerAdviceCommonVO extends DataVailParams {
    /**
     * Independent of agentCustomerAdviceCommon; filling one does not fill the other.
     */
    private AgentCustomerAdvice agentCustomerAdvice;
    private AgentCustomerAdviceCommon agentCustomerAdviceCommon;
    private Page page;
    /**
     * The list reference is stored as passed, so later changes to that list show through the
     * getter.
     */
    private List<AgentCustomerAdviceCommon> agentCustomerAdviceCommons;

    public AgentCustomerAdvice getAgentCustomerAdvice() {
        return agentCustomerAdvice;
    }

    public void setAgentCustomerAdvice(AgentCustomerAdvice agentCustomerAdvice) {
        this.agentCustomerAdvice = agentCustomerAdvice;
    }

    public AgentCustomerAdviceCommon getAgentCustomerAdviceCommon() {
        return agentCustomerAdviceCommon;
    }

    public void setAgentCustomerAdviceCommon(AgentCustomerAdviceCommon agentCustomerAdviceCommon) {
        this.agentCustomerAdviceCommon = agentCustomerAdviceCommon;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    public List<AgentCustomerAdviceCommon> getAgentCustomerAdviceCommons() {
        return agentCustomerAdviceCommons;
    }

    public void setAgentCustomerAdviceCommons(List<AgentCustomerAdviceCommon> agentCustomerAdviceCommons) {
        this.agentCustomerAdviceCommons = agentCustomerAdviceCommons;
    }
}
