/*
 * Wraps a long key as the typed identity of a public-account record.
 */
package com.brivitra.domain.wxPublicUserInfo.model;

import com.brivitra.dddbase.LongIdentity;

public class WxPublicUserInfoId extends LongIdentity {

    public WxPublicUserInfoId(long id) {
        super(id);
    }
}
