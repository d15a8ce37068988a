/*
 * Wraps a long id as the identity type for prorata amount statistics.
 */
package com.brivitra.domain.prorata.model;

import com.brivitra.dddbase.LongIdentity;

public class ProrataAmountStatisticId extends LongIdentity {
    public ProrataAmountStatisticId(long id) {
        super(id);
    }
}
