package com.brivinia.agent.applyPay.laCara;


/**
 * 拉卡拉申请列表一项
 */
public class ApplyLaCaraList {
    /** 拉卡拉签约id */
    private Long id;
    /** 商户名称 */
    private String merchantName;
    /** 代理商联系人 */
    private String agentContact;
    /** 业务员 */
    private String managerName;
    /** 拉卡拉审核状态 */
    private Byte laCaraStatus;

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

    public Byte getLaCaraStatus() {
        return laCaraStatus;
    }

    public void setLaCaraStatus(Byte laCaraStatus) {
        this.laCaraStatus = laCaraStatus;
    }
}
