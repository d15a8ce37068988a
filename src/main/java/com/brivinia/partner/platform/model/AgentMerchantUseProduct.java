/*
 * Holds a merchantId and a productId together with agentId, managerId and pAgentId, all Long
 * identifiers in a mutable bean. Each field has one getter and one setter, and nothing checks
 * whether the ids are present or consistent with each other.
 */
package com.brivinia.partner.platform.model;

public class AgentMerchantUseProduct {
    private Long id;

    private Long agentId;

    private Long managerId;

    private Long merchantId;

    private Long pAgentId;

    private Long productId;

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

    public Long getManagerId() {
        return managerId;
    }

    public void setManagerId(Long managerId) {
        this.managerId = managerId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    /**
     * Named getpAgentId and setpAgentId with a lower-case p, the form JavaBeans introspection maps
     * to the property pAgentId.
     */
    public Long getpAgentId() {
        return pAgentId;
    }

    public void setpAgentId(Long pAgentId) {
        this.pAgentId = pAgentId;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }
}
