/*
 * Long-valued identity for an ALiIsv entity, wrapping its database key.
 */
package com.brivitra.promote.domain.aliisv.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * Description: aliisv 标识
 */
public class ALiIsvId extends LongIdentity {

    public ALiIsvId(long id) {
        super(id);
    }

}
