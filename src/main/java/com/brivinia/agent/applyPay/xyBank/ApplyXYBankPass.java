/*
 * Holds the application id and a nullable review result byte, with plain accessors.
 */
package com.brivinia.agent.applyPay.xyBank;


/**
 * 兴业申请审核：申请id与审核结果
 */
public class ApplyXYBankPass {
    /** 兴业商户详细信息id */
    private Long id;
    /** 审核结果 */
    private Byte status;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Byte getStatus() {
        return status;
    }

    public void setStatus(Byte status) {
        this.status = status;
    }
}
