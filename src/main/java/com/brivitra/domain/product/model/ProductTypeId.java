/*
 * Typed long identity for a product type, wrapping the id via LongIdentity.
 */
package com.brivitra.domain.product.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 商品类型
 */
public class ProductTypeId extends LongIdentity{
    public ProductTypeId(long id) {
        super(id);
    }
}
