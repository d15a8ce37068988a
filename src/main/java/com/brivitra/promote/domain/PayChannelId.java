/*
 * Long-valued identity for a payment channel, built on LongIdentity.
 */
package com.brivitra.promote.domain;

import com.brivitra.dddbase.LongIdentity;

public class PayChannelId extends LongIdentity {
    public PayChannelId(long id) {
        super(id);
    }
}
