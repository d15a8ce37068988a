/*
 * Identity of a Merchant, a single long held by LongIdentity.
 */
package com.brivitra.merchant.domain.model;

import com.brivitra.dddbase.LongIdentity;

public class MerchantId extends LongIdentity {
    public MerchantId(long id) {
        super(id);
    }
}
