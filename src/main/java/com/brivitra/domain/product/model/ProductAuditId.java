/*
 * Typed long identity for a product audit record, forwarded to LongIdentity.
 */
package com.brivitra.domain.product.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 商品审核进度ID
 */
public class ProductAuditId extends LongIdentity {

    public ProductAuditId(long id) {
        super(id);
    }
}
