/*
 * Typed long identifier for birthday score gift rules.
 */
package com.brivitra.domain.member.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 生日赠送积分规则id
 *
 */
public class MbrScoreGiftRuleId extends LongIdentity {

    public MbrScoreGiftRuleId(long id) {
        super(id);
    }

}
