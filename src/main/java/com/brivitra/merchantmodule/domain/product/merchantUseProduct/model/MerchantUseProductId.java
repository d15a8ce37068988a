/*
 * Wraps a long as the identity type for merchant-product usage entities through the LongIdentity
 * base.
 */
package com.brivitra.merchantmodule.domain.product.merchantUseProduct.model;

import com.brivitra.dddbase.LongIdentity;

public class MerchantUseProductId extends LongIdentity {
    public MerchantUseProductId(long id) {
        super(id);
    }
}
