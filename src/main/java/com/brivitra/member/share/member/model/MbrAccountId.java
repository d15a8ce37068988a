/*
 * Typed identity wrapping a long through LongIdentity for MbrAccount records.
 */
package com.brivitra.member.share.member.model;

import com.brivitra.dddbase.LongIdentity;

public class MbrAccountId extends LongIdentity {

    public MbrAccountId(long id) {
        super(id);
    }

}
