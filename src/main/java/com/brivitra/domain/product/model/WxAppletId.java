/*
 * Typed long identity for a mini-program, forwarded unchanged to LongIdentity.
 */
package com.brivitra.domain.product.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 小程序id
 */
public class WxAppletId extends LongIdentity {
    public WxAppletId(long id) {
        super(id);
    }
}
