/*
 * Typed LongIdentity id for MbrScoreGrandTotalRule, keeping it apart from other ids.
 */
package com.brivitra.member.share.member.model;

import com.brivitra.dddbase.LongIdentity;

public class MbrScoreGrandTotalRuleId extends LongIdentity {

    public MbrScoreGrandTotalRuleId(long id) {
        super(id);
    }

}
