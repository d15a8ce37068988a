/*
 * Wraps a long as the identity type for product entities through the LongIdentity base.
 */
package com.brivitra.merchantmodule.domain.product.product;

import com.brivitra.dddbase.LongIdentity;

public class ProductId extends LongIdentity {
    public ProductId(long id) {
        super(id);
    }
}
