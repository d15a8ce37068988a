/*
 * Long-valued identity for a payment channel entity.
 */
package com.brivitra.domain.mobilepay.signed.channel.model;

import com.brivitra.dddbase.LongIdentity;

public class PayChannelId extends LongIdentity {
    public PayChannelId(long id) {
        super(id);
    }
}
