/*
 * Typed long identity for a product, kept apart from other LongIdentity ids.
 */
package com.brivitra.domain.product.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 商品id
 */
public class ProductId extends LongIdentity {

    public ProductId(long id) {
        super(id);
    }
}
