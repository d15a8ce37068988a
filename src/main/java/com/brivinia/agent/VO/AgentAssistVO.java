/*
 * Groups one AgentAssist, one AgentAssistCommon, a list of the latter and a Page into one object
 * that extends DataVailParams; each field starts null and has a plain getter and setter.
 */
package com.brivinia.agent.VO;

import com.brivitra.merchant.request.Page;

import com.brivinia.partner.platform.model.AgentAssist;

import java.util.List;

public class AgentAssistVO extends DataVailParams{
    /**
     * Kept apart from agentAssistCommon; setting one does not fill or change the other.
     */
    private AgentAssist agentAssist;
    private AgentAssistCommon agentAssistCommon;
    private List<AgentAssistCommon> agentAssistCommons;
    /**
     * Stored by reference with no check, so a missing page stays null.
     */
    private Page page;

    public AgentAssist getAgentAssist() {
        return agentAssist;
    }

    public void setAgentAssist(AgentAssist agentAssist) {
        this.agentAssist = agentAssist;
    }

    public AgentAssistCommon getAgentAssistCommon() {
        return agentAssistCommon;
    }

    public void setAgentAssistCommon(AgentAssistCommon agentAssistCommon) {
        this.agentAssistCommon = agentAssistCommon;
    }

    public List<AgentAssistCommon> getAgentAssistCommons() {
        return agentAssistCommons;
    }

    public void setAgentAssistCommons(List<AgentAssistCommon> agentAssistCommons) {
        this.agentAssistCommons = agentAssistCommons;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }
}
