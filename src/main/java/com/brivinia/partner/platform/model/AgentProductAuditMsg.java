/*
 * Plain holder for one audit message text tied to a manager id, a merchant id and a product audit
 * id, with only getters and setters.
 */
package com.brivinia.partner.platform.model;

public class AgentProductAuditMsg {
    private Long id;

    private String auditMsg;

    private Long managerId;

    private Long merchantId;

    /**
     * A plain stored Long. Nothing here checks that it refers to an existing record.
     */
    private Long productAuditId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAuditMsg() {
        return auditMsg;
    }

    public void setAuditMsg(String auditMsg) {
        this.auditMsg = auditMsg;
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

    public Long getProductAuditId() {
        return productAuditId;
    }

    public void setProductAuditId(Long productAuditId) {
        this.productAuditId = productAuditId;
    }
}
