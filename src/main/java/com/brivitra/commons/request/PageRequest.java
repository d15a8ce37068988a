/*
 * Wraps an optional Page for request bodies; PageUtils.copyPage treats a null page as default
 * paging.
 */
package com.brivitra.commons.request;

import com.brivitra.merchant.request.Page;

/**
 * 带分页的请求
 */
public class PageRequest {

    private Page page;

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }
}
