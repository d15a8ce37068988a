/*
 * Typed long identity for an audit message, passed straight to LongIdentity.
 */
package com.brivitra.domain.product.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 商品审核进度信息id
 */
public class ProductAuditMsgId extends LongIdentity {
    public ProductAuditMsgId(long id) {
        super(id);
    }
}
