/*
 * Wraps a long id as the identity type for prorata sync logs.
 */
package com.brivitra.domain.prorata.model;

import com.brivitra.dddbase.LongIdentity;

public class ProrataSyncLogId extends LongIdentity {
    public ProrataSyncLogId(long id) {
        super(id);
    }
}
