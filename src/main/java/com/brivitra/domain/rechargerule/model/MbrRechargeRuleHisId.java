/*
 * Typed long identifier for recharge-rule operation history records, built on LongIdentity.
 */
package com.brivitra.domain.rechargerule.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 充值规则操作记录表字段信息
 * EntityId
 */
public class MbrRechargeRuleHisId extends LongIdentity {
    public MbrRechargeRuleHisId(long id) {
        super(id);
    }
}
