// Stand-in for the MyBatis generator plugin's Page (offset/limit carried by generated Examples).
package com.triman.mybatis.generator.plugin;

/**
 * 分页：偏移量与条数
 */
public class Page {

    private int offset;

    private int limit;

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
