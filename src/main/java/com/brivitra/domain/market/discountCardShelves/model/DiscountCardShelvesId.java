/*
 * Wraps a long key as the identity of DiscountCardShelves entities.
 */
package com.brivitra.domain.market.discountCardShelves.model;

import com.brivitra.dddbase.LongIdentity;

public class DiscountCardShelvesId extends LongIdentity {
    public DiscountCardShelvesId(long id) {
        super(id);
    }
}
