/*
 * Wraps a primitive long id in its own LongIdentity subtype, apart from other id kinds.
 */
package com.brivitra.domain.applets.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * @Filename ScenicGoodsId.java
 *
 */
public class ScenicGoodsId extends LongIdentity {
    public ScenicGoodsId(long id) {
        super(id);
    }

}
