/*
 * Spring bean named mobilePayChannelRepository for PayChannel. As written, fromId returns null for
 * every id, and update and save throw UnsupportedOperationException.
 */
package com.brivitra.domain.mobilepay.payment.model.paychannel;

import com.brivitra.dddbase.Repository;

import org.springframework.stereotype.Component;

@Component("mobilePayChannelRepository")
public class PayChannelRepository implements Repository<PayChannel, PayChannelId>{


    @Override
    public PayChannel fromId(PayChannelId payChannelId) {
        return null;
    }

    @Override
    public void update(PayChannel payChannel) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void save(PayChannel payChannel) {
        throw new UnsupportedOperationException();
    }
}
