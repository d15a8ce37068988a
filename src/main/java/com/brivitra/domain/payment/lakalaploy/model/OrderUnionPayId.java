/*
 * Wraps a long id in its own LongIdentity subtype, keeping identifiers type-distinct.
 */
package com.brivitra.domain.payment.lakalaploy.model;

import com.brivitra.dddbase.LongIdentity;

public class OrderUnionPayId extends LongIdentity {
    public OrderUnionPayId(long id) {
        super(id);
    }
}
