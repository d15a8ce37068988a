/*
 * Typed wrapper that keeps a merchant user's key apart from other long identifiers.
 */
package com.brivitra.member.share.merchant;

import com.brivitra.dddbase.LongIdentity;

/**
 * Description：商户用户id
 **/
public class MerchantUserId extends LongIdentity {
    public MerchantUserId(long id) {
        super(id);
    }
}
