/*
 * Result holder pairing a list of ApplyMSBankList rows with the Page object that goes with that
 * result.
 */
package com.brivinia.agent.applyPay.msBank;

import com.brivitra.merchant.request.Page;

import java.util.List;

public class ApplyMSBankReturn {
    /** 拉卡拉件信息集合 */
    private List<ApplyMSBankList> applyLaCaraLists;
    /** 分页对象 */
    private Page page;

    /**
     * Bean-style property mapping takes the name applyLaCaraLists from these accessors, not from
     * the element type ApplyMSBankList.
     */
    public List<ApplyMSBankList> getApplyLaCaraLists() {
        return applyLaCaraLists;
    }

    public void setApplyLaCaraLists(List<ApplyMSBankList> applyLaCaraLists) {
        this.applyLaCaraLists = applyLaCaraLists;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }
}
