/*
 * Wraps a long id in its own LongIdentity subtype, which keeps this identifier type-distinct.
 */
package com.brivitra.domain.payment.lakala.model;

import com.brivitra.dddbase.LongIdentity;

public class LakalaDirectMerchantSignId extends LongIdentity {

    public LakalaDirectMerchantSignId(long id) {

        super(id);
    }
}
