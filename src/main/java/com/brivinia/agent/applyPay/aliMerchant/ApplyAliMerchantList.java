/*
 * Extends AgentSignAliMerchantCriteria with three strings for display: the salesperson's account,
 * the salesperson's name and the merchant name. The getters and void setters store and return the
 * values as given, null included.
 */
package com.brivinia.agent.applyPay.aliMerchant;

import com.brivinia.partner.platform.model.AgentSignAliMerchantCriteria;

public class ApplyAliMerchantList extends AgentSignAliMerchantCriteria {
    /**
     * 业务员账号
     */
    private String agentContact;
    /**
     * 业务员 姓名
     */
    private String managerName;

    /**
     * Stored as given; this class neither trims nor checks it.
     */
    private String merchantName;

    public String getAgentContact() {
        return agentContact;
    }

    public void setAgentContact(String agentContact) {
        this.agentContact = agentContact;
    }

    public String getManagerName() {
        return managerName;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }
}
