/*
 * Typed long identity for MerchantUseProduct records.
 */
package com.brivitra.domain.product.merchantUseProduct.model;

import com.brivitra.dddbase.LongIdentity;

public class MerchantUseProductId extends LongIdentity {
    public MerchantUseProductId(long id) {
        super(id);
    }

}
