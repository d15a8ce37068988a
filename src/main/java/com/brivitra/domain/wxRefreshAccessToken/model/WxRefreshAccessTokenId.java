/*
 * Typed long identity for refresh-token records, wrapping the stored primary key.
 */
package com.brivitra.domain.wxRefreshAccessToken.model;

import com.brivitra.dddbase.LongIdentity;

public class WxRefreshAccessTokenId extends LongIdentity {
    public WxRefreshAccessTokenId(long id) {
        super(id);
    }
}
