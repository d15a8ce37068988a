/*
 * Wraps a long value as the identity of a Record.
 */
package com.brivitra.domain.record.model;

import com.brivitra.dddbase.LongIdentity;

public class RecordId extends LongIdentity {
    public RecordId(long id) {
        super(id);
    }
}
