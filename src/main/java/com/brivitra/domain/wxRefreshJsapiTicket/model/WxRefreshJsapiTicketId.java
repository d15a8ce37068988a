package com.brivitra.domain.wxRefreshJsapiTicket.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * Defines the Java domainModel for WxRefreshJsapiTicketId
 */
public class WxRefreshJsapiTicketId extends LongIdentity {
    /**
     * Wraps the numeric primary key of a stored jsapi ticket row.
     */
    public WxRefreshJsapiTicketId(long id) {
        super(id);
    }
}
