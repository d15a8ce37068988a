/*
 * Long-valued identity for MerchantUseProduct entities, built on LongIdentity.
 */
package com.brivitra.product.domain.model;

import com.brivitra.dddbase.LongIdentity;

public class MerchantUseProductId extends LongIdentity {
    public MerchantUseProductId(long id) {
        super(id);
    }
}
