/*
 * Returns a list of QR code search results and its paging state as one reply object, with the same
 * shape as QrcodeSearchDtoVO apart from the element type and field name.
 */
package com.brivinia.merchant.VO.app.qrcode;

import com.brivitra.merchant.request.Page;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class ResultQrcodeSearchVO {

    private List<ResultQrcodeSearch> resultQrcodeSearches;

    private Page page;

    public List<ResultQrcodeSearch> getResultQrcodeSearches() {
        return resultQrcodeSearches;
    }

    public void setResultQrcodeSearches(List<ResultQrcodeSearch> resultQrcodeSearches) {
        this.resultQrcodeSearches = resultQrcodeSearches;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }
}
