/*
 * Typed long identity for a scenic applet, forwarded to LongIdentity.
 */
package com.brivitra.domain.product.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 景区小程序id
 */
public class ScenicAppletId extends LongIdentity {
    public ScenicAppletId(long id) {
        super(id);
    }
}
