package com.brivinia.agent.applyPay.aliMerchant;

import com.brivitra.merchant.request.Page;

/**
 * Search input: a merchant-name filter plus a Page. Both are null until set.
 */
public class ApplyAliMerchantFrom {
    private String merchantName;
    private Page page;

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }
}
