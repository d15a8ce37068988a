/*
 * Member identity holding a long, built on LongIdentity like the other id types.
 */
package com.brivitra.member.share.member.model;

import com.brivitra.dddbase.LongIdentity;

public class MemberId extends LongIdentity {

    public MemberId(long id) {
        super(id);
    }
}
