/*
 * Typed long identifier for member-user mapping records, built on LongIdentity.
 */
package com.brivitra.domain.member.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 会员用户映射表字段信息
 * EntityId
 */
public class MbrUserMappingId extends LongIdentity {
    public MbrUserMappingId(long id) {
        super(id);
    }
}
