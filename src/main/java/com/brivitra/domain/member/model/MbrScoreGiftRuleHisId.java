/*
 * Typed long identifier for history rows of birthday score gift rules.
 */
package com.brivitra.domain.member.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 生日会员积分赠送规则历史id
 *
 */
public class MbrScoreGiftRuleHisId extends LongIdentity {

    public MbrScoreGiftRuleHisId(long id) {
        super(id);
    }

}
