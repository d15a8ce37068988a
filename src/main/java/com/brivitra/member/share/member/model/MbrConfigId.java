/*
 * Typed identity wrapping a long through LongIdentity for MbrConfig records.
 */
package com.brivitra.member.share.member.model;

import com.brivitra.dddbase.LongIdentity;

public class MbrConfigId extends LongIdentity {

    public MbrConfigId(long id) {
        super(id);
    }

}
