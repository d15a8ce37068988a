package com.brivinia.agent.applyPay.payConfiguration;


import java.util.List;

/**
 * 商户的支付配置：商户、各支付通道的签约情况与收银台配置
 */
public class PayConfigurationList {
    /** 商户id */
    private Long id;
    /** 商户名称 */
    private String merchantName;
    /** 各支付通道及是否签约 */
    private List<PayConfigurationListData> payType;
    /** 收银台支付配置 */
    private List<PayMerchantConf> agentPayMerchantConfs;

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

    public List<PayConfigurationListData> getPayType() {
        return payType;
    }

    public void setPayType(List<PayConfigurationListData> payType) {
        this.payType = payType;
    }

    public List<PayMerchantConf> getAgentPayMerchantConfs() {
        return agentPayMerchantConfs;
    }

    public void setAgentPayMerchantConfs(List<PayMerchantConf> agentPayMerchantConfs) {
        this.agentPayMerchantConfs = agentPayMerchantConfs;
    }
}
