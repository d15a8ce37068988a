/*
 * MemberHisId: a LongIdentity subtype built from one long value.
 */
package com.brivitra.domain.member.model;

import com.brivitra.dddbase.LongIdentity;

public class MemberHisId extends LongIdentity {
    public MemberHisId(long id) {
        super(id);
    }
}
