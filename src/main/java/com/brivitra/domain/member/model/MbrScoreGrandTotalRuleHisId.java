/*
 * Typed long identifier for history rows of score gift rules.
 */
package com.brivitra.domain.member.model;

import com.brivitra.dddbase.LongIdentity;

/**
 赠送积分历史记录表id
 *
 */
public class MbrScoreGrandTotalRuleHisId extends LongIdentity {

    public MbrScoreGrandTotalRuleHisId(long id) {
        super(id);
    }

}
