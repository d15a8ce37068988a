/*
 * Wraps a primitive long id in a distinct LongIdentity subtype for this kind of identifier.
 */
package com.brivitra.domain.applets.model;

import com.brivitra.dddbase.LongIdentity;

public class ScenicStoreGoodsId extends LongIdentity {
    public ScenicStoreGoodsId(long id) {
        super(id);
    }
}
