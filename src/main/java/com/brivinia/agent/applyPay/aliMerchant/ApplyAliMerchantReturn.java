/*
 * Result of a merchant application search: the ApplyAliMerchantList rows plus the Page that
 * describes them. Both fields start null, and the class only stores and returns what it is given.
 */
package com.brivinia.agent.applyPay.aliMerchant;

import com.brivitra.merchant.request.Page;

import java.util.List;

public class ApplyAliMerchantReturn {
    private List<ApplyAliMerchantList> applyAliMerchantLists;
    private Page page;

    public List<ApplyAliMerchantList> getApplyAliMerchantLists() {
        return applyAliMerchantLists;
    }

    public void setApplyAliMerchantLists(List<ApplyAliMerchantList> applyAliMerchantLists) {
        this.applyAliMerchantLists = applyAliMerchantLists;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }
}
