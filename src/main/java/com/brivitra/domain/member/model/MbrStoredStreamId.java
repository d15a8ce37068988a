/*
 * Typed long identifier for member stored-value stream records.
 */
package com.brivitra.domain.member.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 会员储值流水
 *
 */
public class MbrStoredStreamId extends LongIdentity {

    public MbrStoredStreamId(long id) {
        super(id);
    }

}
