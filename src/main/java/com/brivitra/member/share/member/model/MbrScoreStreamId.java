/*
 * Typed LongIdentity id for MbrScoreStream entries, keeping it apart from other ids.
 */
package com.brivitra.member.share.member.model;

import com.brivitra.dddbase.LongIdentity;

public class MbrScoreStreamId extends LongIdentity  {

    public MbrScoreStreamId(long id) {
        super(id);
    }

}
