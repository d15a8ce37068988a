/*
 * Bundles four record lists (customer-service staff, agents, merchants and managers) into one
 * carrier object, filled and read only through its setters and getters.
 */
package com.brivinia.agent.VO;

import java.util.List;

public class CancelManagerVo {
    /**
     * Each list stays null until its setter runs, and each getter returns the stored list itself,
     * so a caller that changes the returned list changes this object's contents.
     */
    private List<CustomerServiceCommon> customerServiceCommons;
    private List<AgentCommon> agents;
    private List<AgentMerchantCommon> merchants;
    private List<AgentManagerCommon> managers;

    public List<CustomerServiceCommon> getCustomerServiceCommons() {
        return customerServiceCommons;
    }

    public void setCustomerServiceCommons(List<CustomerServiceCommon> customerServiceCommons) {
        this.customerServiceCommons = customerServiceCommons;
    }

    public List<AgentCommon> getAgents() {
        return agents;
    }

    public void setAgents(List<AgentCommon> agents) {
        this.agents = agents;
    }

    public List<AgentMerchantCommon> getMerchants() {
        return merchants;
    }

    public void setMerchants(List<AgentMerchantCommon> merchants) {
        this.merchants = merchants;
    }

    public List<AgentManagerCommon> getManagers() {
        return managers;
    }

    public void setManagers(List<AgentManagerCommon> managers) {
        this.managers = managers;
    }
}
