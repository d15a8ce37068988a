package com.brivinia.agent.applyPay.wxSubMchManage;


/**
 * 支付宝独立签约申请（复制到支付宝签约记录）
 */
public class ApplyAliMerchantIndependentContract {
    /** 支付宝签约id */
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
