/*
 * Pairs a fixed creation time with an update time that update() resets to the current time. The
 * no-argument constructor reads the clock twice, so the two times can differ slightly.
 */
package com.brivitra.dddbase.domain.shared;

import java.util.Date;

/**
 * 创建时间与更新时间
 */
public class Timestamp {

    private final Date createTime;

    private Date updateTime;

    public Timestamp() {
        this(new Date(), new Date());
    }

    public Timestamp(Date createTime, Date updateTime) {
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    /**
     * 更新时间置为当前时间
     *
     * @return 本对象
     */
    public Timestamp update() {
        this.updateTime = new Date();
        // Returning this lets a caller chain the call.
        return this;
    }
}
