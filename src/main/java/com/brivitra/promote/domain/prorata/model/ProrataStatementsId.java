/*
 * Typed long identity for ProrataStatements entities, wrapping the numeric key.
 */
package com.brivitra.promote.domain.prorata.model;

import com.brivitra.dddbase.LongIdentity;

public class ProrataStatementsId extends LongIdentity {
    public ProrataStatementsId(final long id) {
        super(id);
    }
}
