/*
 * Gives notice identifiers their own type over a long value, built on LongIdentity.
 */
package com.brivitra.domain.publish.model;

import com.brivitra.dddbase.LongIdentity;

public class NoticeId extends LongIdentity {
    public NoticeId(final long id) {
        super(id);
    }
}
