/*
 * Member score detail id: a LongIdentity subtype built from one long.
 */
package com.brivitra.domain.member.model;

import com.brivitra.dddbase.LongIdentity;

public class MemberScoreDetailId extends LongIdentity{

    public MemberScoreDetailId(long id) {
        super(id);
    }
}
