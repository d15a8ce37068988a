package com.brivinia.agent.applyPay.xyBank;


/**
 * 兴业商户的支付方式列表一项
 */
public class ApplyPayTypeList {
    /** 支付方式记录id */
    private Long id;
    /** 支付方式名称 */
    private String payTypeName;
    /** 费率 */
    private Double billRate;
    /** 开通状态 */
    private Byte status;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
    }

    public Double getBillRate() {
        return billRate;
    }

    public void setBillRate(Double billRate) {
        this.billRate = billRate;
    }

    public Byte getStatus() {
        return status;
    }

    public void setStatus(Byte status) {
        this.status = status;
    }
}
