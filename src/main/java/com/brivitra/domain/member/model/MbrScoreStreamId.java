package com.brivitra.domain.member.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 会员积分流水
 *
 */
public class MbrScoreStreamId extends LongIdentity {

    /**
     * Takes a primitive long, so this id can never be null.
     */
    public MbrScoreStreamId(long id) {
        super(id);
    }

}
