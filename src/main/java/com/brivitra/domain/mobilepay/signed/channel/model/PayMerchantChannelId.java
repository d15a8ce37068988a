/*
 * Long-valued identity of a merchant-channel record, narrowed to int by the repository.
 */
package com.brivitra.domain.mobilepay.signed.channel.model;

import com.brivitra.dddbase.LongIdentity;

public class  PayMerchantChannelId extends LongIdentity {
    public PayMerchantChannelId(long id) {
        super(id);
    }
}
