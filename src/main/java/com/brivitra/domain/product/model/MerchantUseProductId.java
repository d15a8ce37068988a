/*
 * Long-valued identity type; the constructor just hands the id to LongIdentity.
 */
package com.brivitra.domain.product.model;

import com.brivitra.dddbase.LongIdentity;

public class MerchantUseProductId extends LongIdentity  {

    public MerchantUseProductId(long id) {
        super(id);
    }
}
