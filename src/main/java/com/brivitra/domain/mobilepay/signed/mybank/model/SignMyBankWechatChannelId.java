/*
 * Typed long identity for SignMyBankWechatChannel.
 */
package com.brivitra.domain.mobilepay.signed.mybank.model;

import com.brivitra.dddbase.LongIdentity;

public class SignMyBankWechatChannelId extends LongIdentity {

    public SignMyBankWechatChannelId(long id) {
        super(id);
    }
}
