/*
 * Typed LongIdentity id for MbrScoreGrandTotalRuleHis entries, distinct from the rule's own id.
 */
package com.brivitra.member.share.member.model;

import com.brivitra.dddbase.LongIdentity;

public class MbrScoreGrandTotalRuleHisId extends LongIdentity {

    public MbrScoreGrandTotalRuleHisId(long id) {
        super(id);
    }

}
