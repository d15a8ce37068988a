/*
 * Mutable record of a content text tied to an agent id, a customer-service id and a mobile phone
 * number, plus its own id. Each field is a nullable Long or String with a plain getter and setter
 * and no validation, so callers must handle nulls themselves.
 */
package com.brivinia.partner.platform.model;

public class AgentWorkLogging {
    private Long id;

    private Long agentId;

    private String content;

    private Long customerServiceId;

    private String mobilePhone;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getAgentId() {
        return agentId;
    }

    public void setAgentId(Long agentId) {
        this.agentId = agentId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getCustomerServiceId() {
        return customerServiceId;
    }

    public void setCustomerServiceId(Long customerServiceId) {
        this.customerServiceId = customerServiceId;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }
}
