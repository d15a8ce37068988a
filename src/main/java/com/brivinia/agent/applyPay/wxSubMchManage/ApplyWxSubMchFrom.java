package com.brivinia.agent.applyPay.wxSubMchManage;


import com.brivitra.merchant.request.Page;

/**
 * 微信小微商户申请列表的查询条件
 */
public class ApplyWxSubMchFrom {
    /** 商户名称 */
    private String merchantName;
    /** 门店名称 */
    private String storeName;
    /** 分页对象 */
    private Page page;

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }
}
