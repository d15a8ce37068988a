/*
 * Holds one page of ResultUserSearch results together with the Page object for that page. The list
 * and the Page are set separately, so the caller must fill both from the same query.
 */
package com.brivinia.merchant.VO.app.storeUser;

import com.brivitra.merchant.request.Page;

import java.util.List;

public class ResultUserSearchVO {


    private List<ResultUserSearch> resultUserSearches;

    private Page page;

    public List<ResultUserSearch> getResultUserSearches() {
        return resultUserSearches;
    }

    public void setResultUserSearches(List<ResultUserSearch> resultUserSearches) {
        this.resultUserSearches = resultUserSearches;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }
}
