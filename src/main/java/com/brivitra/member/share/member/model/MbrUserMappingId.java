/*
 * Typed LongIdentity id for MbrUserMapping records, keeping it apart from other ids.
 */
package com.brivitra.member.share.member.model;

import com.brivitra.dddbase.LongIdentity;

public class MbrUserMappingId extends LongIdentity {

    public MbrUserMappingId(long id) {
        super(id);
    }

}
