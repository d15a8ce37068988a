/*
 * Typed long identifier wrapping the primary key of a refresh-token row.
 */
package com.brivitra.merchantmodule.domain.wxRefreshAccessToken.model;

import com.brivitra.dddbase.LongIdentity;

public class WxRefreshAccessTokenId extends LongIdentity {
    public WxRefreshAccessTokenId(long id) {
        super(id);
    }
}
