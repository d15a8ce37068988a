/*
 * Typed long identity for Product, handing the raw number to LongIdentity.
 */
package com.brivitra.domain.product.product;

import com.brivitra.dddbase.LongIdentity;

public class ProductId extends LongIdentity {
    public ProductId(long id) {
        super(id);
    }
}
