/*
 * Wraps a message's numeric key; a null Long passed in fails on unboxing.
 */
package com.brivitra.publicmodule.domain.message.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 站内消息 id
 */
public class MessageId extends LongIdentity {

    public MessageId(long id) {
        super(id);
    }
}
