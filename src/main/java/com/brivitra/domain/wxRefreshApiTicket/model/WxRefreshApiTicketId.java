package com.brivitra.domain.wxRefreshApiTicket.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * Defines the Java domainModel for WxRefreshApiTicketId
 */
public class WxRefreshApiTicketId extends LongIdentity {
    /**
     * Wraps the numeric primary key of a stored api ticket row.
     */
    public WxRefreshApiTicketId(long id) {
        super(id);
    }
}
