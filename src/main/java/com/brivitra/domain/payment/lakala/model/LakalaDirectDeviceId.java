/*
 * Wraps a long id in its own LongIdentity subtype, keeping identifiers type-distinct.
 */
package com.brivitra.domain.payment.lakala.model;

import com.brivitra.dddbase.LongIdentity;

public class LakalaDirectDeviceId extends LongIdentity {

    public LakalaDirectDeviceId(long id) {
        super(id);
    }
}
