/*
 * Moves the page number and page size from a request Page into a QueryCondition.
 */
package com.brivitra.commons;

import com.brivitra.merchant.request.Page;

/**
 * 分页工具
 */
public class PageUtils {

    /**
     * 把请求的页码、每页条数带入查询条件；未传分页时用默认分页
     */
    public static void copyPage(QueryCondition condition, Page page) {
        // A null page uses a new Page's defaults in place of the values already on the condition.
        if (page == null) {
            page = new Page();
        }
        condition.setPageNumber(page.getPageNO());
        condition.setPageSize(page.getEveryPageCount());
    }
}
