/*
 * Wraps a long value as a distinct identity type through LongIdentity.
 */
package com.brivitra.member.domain.rechargerule.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 描述：充值规则历史 ID
 */
public class MbrRechargeRuleHisId extends LongIdentity {

    public MbrRechargeRuleHisId (long id) {
        super(id);
    }

}
