package com.brivinia.agent.applyPay.aliMerchant;

import com.brivitra.merchant.request.Page;

/**
 * Search input: a merchant-name filter, a store-name filter plus a Page. All are null until set.
 */
public class ApplyAliMerchantFrom {
    private String merchantName;
    private String storeName;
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
