/*
 * Result holder pairing a list of ApplyWxSubMchManageList rows with the Page object that goes with
 * that result.
 */
package com.brivinia.agent.applyPay.wxSubMchManage;

import com.brivitra.merchant.request.Page;

import java.util.List;

public class ApplyWxSubMchManageReturn {
    /** 微信子商户信息集合 */
    private List<ApplyWxSubMchManageList> applyWxSubMchManageLists;
    /** 分页对象 */
    private Page page;

    public List<ApplyWxSubMchManageList> getApplyWxSubMchManageLists() {
        return applyWxSubMchManageLists;
    }

    /**
     * Stores the passed list reference itself, so the caller and this holder share the same list.
     */
    public void setApplyWxSubMchManageLists(List<ApplyWxSubMchManageList> applyWxSubMchManageLists) {
        this.applyWxSubMchManageLists = applyWxSubMchManageLists;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }
}
