/*
 * Typed long identifier for score gift rules.
 */
package com.brivitra.domain.member.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 赠送积分规则id
 *
 */
public class MbrScoreGrandTotalRuleId extends LongIdentity {

    public MbrScoreGrandTotalRuleId(long id) {
        super(id);
    }

}
