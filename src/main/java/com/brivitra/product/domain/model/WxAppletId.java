/*
 * Long-valued identity type for WxApplet entities, delegating storage to LongIdentity.
 */
package com.brivitra.product.domain.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 小程序ID
 */
public class WxAppletId extends LongIdentity {
    public WxAppletId(long id) {
        super(id);
    }
}
