/*
 * Typed long identity for WxIsv, wrapping the table's primary key.
 */
package com.brivitra.promote.domain.wxisv.model;

import com.brivitra.dddbase.LongIdentity;

public class WxIsvId extends LongIdentity {
    public WxIsvId(long id) {
        super(id);
    }
}
