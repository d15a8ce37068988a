/*
 * Typed long identity for PayChannel and the key type of PayChannelRepository.
 */
package com.brivitra.domain.mobilepay.payment.model.paychannel;

import com.brivitra.dddbase.LongIdentity;

/**
 * 支付渠道Id
 *
 */
public class PayChannelId extends LongIdentity {

    public PayChannelId(long id) {
        super(id);
    }
}
