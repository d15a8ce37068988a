/*
 * Wraps a long key as the typed identity of a reply message.
 */
package com.brivitra.domain.wxPublicReplyMessage.model;

import com.brivitra.dddbase.LongIdentity;

public class WxPublicReplyMessageId extends LongIdentity {

    public WxPublicReplyMessageId(long id) {
        super(id);
    }
}
