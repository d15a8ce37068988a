/*
 * Search input for applications: an optional merchant-name filter and a Page for paging. Both
 * start null and are stored as given.
 */
package com.brivinia.agent.applyPay.laCara;

import com.brivitra.merchant.request.Page;

public class ApplyLaCaraFrom{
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
