/*
 * Carries one page of results together with the total count across all pages. The items list
 * starts empty, so callers can add to it without a null check.
 */
package com.brivitra.commons.page;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页查询结果：总数与本页数据
 */
public class PagingResult<T> {

    private int pageNumber;

    private int pageSize;

    /**
     * total is long while the page fields are int. It is set separately from the items.
     */
    private long total;

    private List<T> items = new ArrayList<>();

    public PagingResult() {
    }

    /**
     * Page number and size have no setters, so only this constructor sets them; the no-argument
     * constructor leaves both at 0.
     */
    public PagingResult(int pageNumber, int pageSize) {
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }
}
