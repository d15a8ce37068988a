/*
 * Member score gift id: a LongIdentity subtype built from one long.
 */
package com.brivitra.domain.member.model;

import com.brivitra.dddbase.LongIdentity;

public class MemberScoreGiftId extends LongIdentity{

    public MemberScoreGiftId(long id) {
        super(id);
    }
}
