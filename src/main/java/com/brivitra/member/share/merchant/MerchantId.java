/*
 * Typed wrapper that keeps a merchant key apart from other long identifiers.
 */
package com.brivitra.member.share.merchant;

import com.brivitra.dddbase.LongIdentity;

/**
 * Description：商户主键
 **/
public class MerchantId extends LongIdentity {
    public MerchantId(long id) {
        super(id);
    }
}
