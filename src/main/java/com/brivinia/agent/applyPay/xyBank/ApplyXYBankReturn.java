/*
 * Result holder pairing a list of ApplyXYBankList rows with the Page object that goes with that
 * result.
 */
package com.brivinia.agent.applyPay.xyBank;

import com.brivitra.merchant.request.Page;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

/**
 * Jackson leaves null properties out of the output, so with page unset the JSON carries only
 * applyXYBankLists.
 */
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class ApplyXYBankReturn {
    /** 兴业申请信息集合 */
    private List<ApplyXYBankList> applyXYBankLists;
    /** 分页对象 */
    private Page page;

    public List<ApplyXYBankList> getApplyXYBankLists() {
        return applyXYBankLists;
    }

    public void setApplyXYBankLists(List<ApplyXYBankList> applyXYBankLists) {
        this.applyXYBankLists = applyXYBankLists;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }
}
