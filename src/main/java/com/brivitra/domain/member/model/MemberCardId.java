/*
 * Member card id: a LongIdentity subtype built from one long value.
 */
package com.brivitra.domain.member.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 会员卡ID
 */
public class MemberCardId extends LongIdentity {

    public MemberCardId(long id) {
        super(id);
    }
}
