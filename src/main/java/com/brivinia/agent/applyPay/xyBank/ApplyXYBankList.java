/*
 * One row of an XY bank application list: the application id, merchant name, agent contact,
 * manager name and review status. All fields are nullable and have plain accessors.
 */
package com.brivinia.agent.applyPay.xyBank;


/**
 * 兴业申请列表一项
 */
public class ApplyXYBankList {
    /** 兴业商户详细信息id */
    private Long id;
    /** 商户名称 */
    private String merchantName;
    /** 代理商联系人 */
    private String agentContact;
    /** 业务员 */
    private String managerName;
    /** 兴业审核状态 */
    private Byte xyStatus;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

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

    /**
     * Byte, so a row with no review status yet carries null rather than 0.
     */
    public Byte getXyStatus() {
        return xyStatus;
    }

    public void setXyStatus(Byte xyStatus) {
        this.xyStatus = xyStatus;
    }
}
