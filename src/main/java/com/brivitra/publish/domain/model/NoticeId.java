package com.brivitra.publish.domain.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * Long-valued identity of a Notice, used as the primary key of its stored row.
 */
public class NoticeId extends LongIdentity {
    /**
     * Instantiates a new notice identity.
     *
     * @param id the id
     */
    public NoticeId(long id) {
        super(id);
    }
}
