/*
 * Typed long identity for MerchantApplication, passing the value to LongIdentity.
 */
package com.brivitra.domain.merchantapplication.model;

import com.brivitra.dddbase.LongIdentity;

public class MerchantApplicationId extends LongIdentity {
    public MerchantApplicationId(long id) {
        super(id);
    }
}
