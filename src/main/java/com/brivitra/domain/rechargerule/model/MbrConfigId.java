/*
 * Typed long identifier for member configuration records, built on LongIdentity.
 */
package com.brivitra.domain.rechargerule.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 会员配置信息表字段信息
 * EntityId
 */
public class MbrConfigId extends LongIdentity {
    public MbrConfigId(long id) {
        super(id);
    }
}
