/*
 * Result of an application search: the ApplyLaCaraList rows for one page and the Page that
 * describes it. Both fields start null and are stored and returned as given.
 */
package com.brivinia.agent.applyPay.laCara;

import com.brivitra.merchant.request.Page;

import java.util.List;

public class ApplyLaCaraReturn {
    private List<ApplyLaCaraList> applyLaCaraLists;
    private Page page;

    public List<ApplyLaCaraList> getApplyLaCaraLists() {
        return applyLaCaraLists;
    }

    public void setApplyLaCaraLists(List<ApplyLaCaraList> applyLaCaraLists) {
        this.applyLaCaraLists = applyLaCaraLists;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }
}
