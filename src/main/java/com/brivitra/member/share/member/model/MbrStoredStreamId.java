/*
 * Typed LongIdentity id for MbrStoredStream entries, keeping it apart from other ids.
 */
package com.brivitra.member.share.member.model;

import com.brivitra.dddbase.LongIdentity;

public class MbrStoredStreamId extends LongIdentity {

    public MbrStoredStreamId(long id) {
        super(id);
    }

}
