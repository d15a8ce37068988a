/*
 * Wraps a long in its own LongIdentity subtype, so other ids cannot be passed where this one is
 * expected.
 */
package com.brivitra.promote.domain.prorata.model;

import com.brivitra.dddbase.LongIdentity;

public class ProrataAmountStatisticId extends LongIdentity {

    public ProrataAmountStatisticId(long id) {
        super(id);
    }
}
