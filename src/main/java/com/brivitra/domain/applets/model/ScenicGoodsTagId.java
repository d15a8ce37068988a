/*
 * Wraps a primitive long id in its own LongIdentity subtype, apart from other identifier kinds.
 */
package com.brivitra.domain.applets.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * @Filename ScenicGoodsTagId.java
 *
 */
public class ScenicGoodsTagId extends LongIdentity {
    public ScenicGoodsTagId(long id) {
        super(id);
    }
}
