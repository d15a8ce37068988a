/*
 * Typed long identity for a client push message binding.
 */
package com.brivitra.domain.payment.pushMessage.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 推送消息id
 */
public class ClientPushMessageId extends LongIdentity {

    public ClientPushMessageId(long id) {
        super(id);
    }
}
