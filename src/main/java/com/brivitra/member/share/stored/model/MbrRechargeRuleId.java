/*
 * Wraps a long as the identifier of a recharge rule, giving it its own type distinct from other
 * long-based identities.
 */
package com.brivitra.member.share.stored.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 充值规则ID
 */
public class MbrRechargeRuleId extends LongIdentity {

    public MbrRechargeRuleId(long value) {
        super(value);
    }

}
