/*
 * Typed wrapper that keeps a store key apart from other long identifiers.
 */
package com.brivitra.member.share.merchant;

import com.brivitra.dddbase.LongIdentity;

/**
 * Description：门店主键
 **/
public class StoreId extends LongIdentity {
    public StoreId(long id) {
        super(id);
    }
}
