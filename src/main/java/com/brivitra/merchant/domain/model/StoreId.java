/*
 * Gives stores a distinct identifier type built on a long value through LongIdentity.
 */
package com.brivitra.merchant.domain.model;

import com.brivitra.dddbase.LongIdentity;

public class StoreId extends LongIdentity {
    public StoreId(long id) {
        super(id);
    }
}
