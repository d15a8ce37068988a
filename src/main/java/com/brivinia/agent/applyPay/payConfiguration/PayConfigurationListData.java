package com.brivinia.agent.applyPay.payConfiguration;


/**
 * 支付通道及商户是否已签约
 */
public class PayConfigurationListData {
    /** 支付通道id */
    private Integer id;
    /** 支付通道名称 */
    private String name;
    /** 是否已签约 */
    private Byte isSigned;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Byte getIsSigned() {
        return isSigned;
    }

    public void setIsSigned(Byte isSigned) {
        this.isSigned = isSigned;
    }
}
