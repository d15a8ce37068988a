/*
 * Holds paging input (page number from 1, page size defaulting to 20, total count) and turns it
 * into the generator plugin's offset and limit.
 */
package com.brivitra.merchant.request;

/**
 * 页码实体类
 */
public class Page {

    private int pageNO = 1;

    private int everyPageCount = 20;

    private int totalCount;

    public int getPageNO() {
        return pageNO;
    }

    public int getEveryPageCount() {
        return everyPageCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setPageNO(int pageNO) {
        this.pageNO = pageNO;
    }

    public void setEveryPageCount(int everyPageCount) {
        this.everyPageCount = everyPageCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public com.triman.mybatis.generator.plugin.Page getGeneraotrPage() {
        com.triman.mybatis.generator.plugin.Page page = new com.triman.mybatis.generator.plugin.Page();
        // Rows skipped before this page: page 3 at 20 per page gives (3-1)*20 = 40, page 1 gives
        // 0.
        page.setOffset((pageNO - 1) * everyPageCount);
        page.setLimit(everyPageCount);
        return page;
    }

}
