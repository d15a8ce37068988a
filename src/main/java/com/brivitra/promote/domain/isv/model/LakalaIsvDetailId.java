/*
 * Long-valued identity for LakalaIsvDetail; the constructor simply passes the number to
 * LongIdentity.
 */
package com.brivitra.promote.domain.isv.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 拉卡拉isv配置id
 */
public class LakalaIsvDetailId  extends LongIdentity {
    public LakalaIsvDetailId(long id) {
        super(id);
    }
}
