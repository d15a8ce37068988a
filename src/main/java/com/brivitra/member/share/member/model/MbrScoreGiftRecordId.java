/*
 * Typed LongIdentity id for MbrScoreGiftRecord, keeping it apart from other ids.
 */
package com.brivitra.member.share.member.model;

import com.brivitra.dddbase.LongIdentity;

public class MbrScoreGiftRecordId extends LongIdentity {

    public MbrScoreGiftRecordId(long id) {
        super(id);
    }

}
