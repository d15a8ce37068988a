/*
 * Wraps a primitive long id in a distinct LongIdentity subtype. Passing a null Long throws when it
 * is unboxed.
 */
package com.brivitra.domain.applets.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * @Filename ScenicMerchantGoodsId.java
 *
 */
public class ScenicMerchantGoodsId extends LongIdentity {
    public ScenicMerchantGoodsId(long id) {
        super(id);
    }
}
