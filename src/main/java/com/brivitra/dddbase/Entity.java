/*
 * Base class for domain entities, holding a mutable id and a Timestamp. update() refreshes the
 * update time only when a Timestamp has been set. While the timestamp is null, update() does
 * nothing.
 */
package com.brivitra.dddbase;

import com.brivitra.dddbase.domain.shared.Timestamp;

/**
 * 领域实体基类：标识与创建/更新时间
 */
public abstract class Entity<ID> {

    private ID id;

    private Timestamp timestamp;

    public ID getId() {
        return id;
    }

    public void setId(ID id) {
        this.id = id;
    }

    public Timestamp getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Timestamp timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * 记下更新时间
     */
    protected void update() {
        if (timestamp != null) {
            timestamp.update();
        }
    }
}
