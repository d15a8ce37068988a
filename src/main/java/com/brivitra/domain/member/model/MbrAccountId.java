/*
 * Typed long identifier for member account rows.
 */
package com.brivitra.domain.member.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 会员账户表id
 *
 */
public class MbrAccountId extends LongIdentity {
    public MbrAccountId(long id) {
        super(id);
    }
}
