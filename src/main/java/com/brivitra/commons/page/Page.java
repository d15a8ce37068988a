/*
 * Holds a 1-based page number and a page size, defaulting to the first page of 20 rows.
 */
package com.brivitra.commons.page;

/**
 * 分页：页码从 1 开始
 */
public class Page {

    private int pageNumber = 1;

    private int pageSize = 20;

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Gives the row offset, so page 2 of size 20 skips 20. No bounds are checked.
     */
    public int getOffset() {
        return (pageNumber - 1) * pageSize;
    }
}
