/*
 * Request holder carrying a merchant-name filter and a Page object, both set and read through the
 * accessors below.
 */
package com.brivinia.agent.applyPay.payConfiguration;

import com.brivitra.merchant.request.Page;

public class PayConfigurationFrom {
    /** 商家名称 */
    private String merchantName;
    /** 分页对象 */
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
