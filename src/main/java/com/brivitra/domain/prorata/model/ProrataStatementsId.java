/*
 * Wraps a long id as the identity type for prorata statements.
 */
package com.brivitra.domain.prorata.model;

import com.brivitra.dddbase.LongIdentity;

public class ProrataStatementsId extends LongIdentity {
    public ProrataStatementsId(long id) {
        super(id);
    }
}
