package com.brivinia.agent.applyPay.wxSubMchManage;


/**
 * 微信独立签约申请（复制到微信签约记录）
 */
public class ApplyWxMerchantIndependentContract {
    /** 微信签约id */
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
