/*
 * Wraps a long as a PayChannelId by passing it unchanged to LongIdentity.
 */
package com.brivitra.domain.payment.service.pay.payment.model.paychannel;

import com.brivitra.dddbase.LongIdentity;

/**
 * 商家状态表id
 *
 */
public class PayChannelId extends LongIdentity {
    public PayChannelId(long id) {
        super(id);
    }
}
