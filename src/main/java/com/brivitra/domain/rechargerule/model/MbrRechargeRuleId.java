/*
 * Typed long identifier for recharge rules, built on LongIdentity.
 */
package com.brivitra.domain.rechargerule.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 充值规则表字段信息
 * EntityId
 */
public class MbrRechargeRuleId extends LongIdentity {
    public MbrRechargeRuleId(long id) {
        super(id);
    }
}
