/*
 * Wraps a boxed Long id in its own LongIdentity subtype, keeping identifiers of different kinds
 * apart.
 */
package com.brivitra.domain.applets.model;

import com.brivitra.dddbase.LongIdentity;

public class ScenicAppletsOrderGoodsId extends LongIdentity {
    public ScenicAppletsOrderGoodsId(Long id) {
        super(id);
    }
}
