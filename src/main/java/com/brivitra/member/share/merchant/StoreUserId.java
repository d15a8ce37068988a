/*
 * Typed wrapper that keeps a store user's key apart from other long identifiers.
 */
package com.brivitra.member.share.merchant;

import com.brivitra.dddbase.LongIdentity;

/**
 * Description：门店用户id
 **/
public class StoreUserId extends LongIdentity {
    public StoreUserId(long id) {
        super(id);
    }
}
