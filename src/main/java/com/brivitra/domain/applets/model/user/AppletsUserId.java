/*
 * Typed wrapper that hands a long user id to LongIdentity.
 */
package com.brivitra.domain.applets.model.user;

import com.brivitra.dddbase.LongIdentity;

/**
 * 小程序用户id
 */
public class AppletsUserId extends LongIdentity {

    public AppletsUserId(long id) {
        super(id);
    }
}
