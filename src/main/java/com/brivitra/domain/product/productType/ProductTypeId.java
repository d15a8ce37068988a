/*
 * Typed long identity for ProductType, handing the raw number to LongIdentity.
 */
package com.brivitra.domain.product.productType;

import com.brivitra.dddbase.LongIdentity;

public class ProductTypeId extends LongIdentity {
    public ProductTypeId(long id) {
        super(id);
    }
}
