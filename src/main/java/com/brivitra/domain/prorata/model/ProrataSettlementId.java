/*
 * Wraps a long id as the identity type for prorata settlements.
 */
package com.brivitra.domain.prorata.model;

import com.brivitra.dddbase.LongIdentity;

public class ProrataSettlementId extends LongIdentity {
    public ProrataSettlementId(long id) {
        super(id);
    }
}
