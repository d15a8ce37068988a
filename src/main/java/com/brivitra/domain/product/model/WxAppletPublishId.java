/*
 * Typed long identity for a mini-program publish record, wrapping LongIdentity.
 */
package com.brivitra.domain.product.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 小程序发布id
 */
public class WxAppletPublishId extends LongIdentity {
    public WxAppletPublishId(long id) {
        super(id);
    }
}
