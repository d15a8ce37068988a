/*
 * Typed long identity for ProrataSyncLog entities, wrapping the numeric key.
 */
package com.brivitra.promote.domain.prorata.model;

import com.brivitra.dddbase.LongIdentity;

public class ProrataSyncLogId extends LongIdentity {
    public ProrataSyncLogId(final long id) {
        super(id);
    }
}
