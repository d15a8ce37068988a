/*
 * Long-valued identity for WxIsvDetail; the constructor passes the number to LongIdentity.
 */
package com.brivitra.promote.domain.isv.model;

import com.brivitra.dddbase.LongIdentity;

public class WxIsvDetailId extends LongIdentity {
    public WxIsvDetailId(long id) {
        super(id);
    }
}
