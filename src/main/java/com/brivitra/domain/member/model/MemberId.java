/*
 * Typed long identifier for members, built on LongIdentity.
 */
package com.brivitra.domain.member.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 会员
 * EntityId
 */
public class MemberId extends LongIdentity {
    public MemberId(long id) {
        super(id);
    }
}
