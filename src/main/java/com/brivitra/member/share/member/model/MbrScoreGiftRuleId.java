/*
 * Typed LongIdentity id for MbrScoreGiftRule, keeping it apart from other ids.
 */
package com.brivitra.member.share.member.model;

import com.brivitra.dddbase.LongIdentity;

public class MbrScoreGiftRuleId extends LongIdentity {

    public MbrScoreGiftRuleId(long id) {
        super(id);
    }

}
