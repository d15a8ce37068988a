/*
 * Typed LongIdentity id for MbrScoreGiftRuleHis, keeping it apart from other ids.
 */
package com.brivitra.member.share.member.model;

import com.brivitra.dddbase.LongIdentity;

public class MbrScoreGiftRuleHisId extends LongIdentity {

    public MbrScoreGiftRuleHisId(long id) {
        super(id);
    }

}
