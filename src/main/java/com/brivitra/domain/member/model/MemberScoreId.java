/*
 * Member score id: a LongIdentity subtype built from one long value.
 */
package com.brivitra.domain.member.model;

import com.brivitra.dddbase.LongIdentity;

public class MemberScoreId extends LongIdentity{
    public MemberScoreId(long id) {
        super(id);
    }
}
