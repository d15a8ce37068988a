/*
 * Long-valued identity type for WxAppletPublish entities, delegating to LongIdentity.
 */
package com.brivitra.product.domain.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 小程序发布ID
 */
public class WxAppletPublishId extends LongIdentity {
    public WxAppletPublishId(long id) {
        super(id);
    }
}
