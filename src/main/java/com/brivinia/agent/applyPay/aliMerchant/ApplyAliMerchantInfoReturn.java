package com.brivinia.agent.applyPay.aliMerchant;


/**
 * 支付宝签约详情的返回（由支付宝签约记录复制而来）
 */
public class ApplyAliMerchantInfoReturn {
    /** 支付宝签约id */
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
