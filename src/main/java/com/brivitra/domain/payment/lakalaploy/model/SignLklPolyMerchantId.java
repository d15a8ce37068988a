/*
 * Wraps a long id in its own LongIdentity subtype, keeping identifiers type-distinct.
 */
package com.brivitra.domain.payment.lakalaploy.model;

import com.brivitra.dddbase.LongIdentity;

public class SignLklPolyMerchantId extends LongIdentity {
    public SignLklPolyMerchantId(long id) {
        super(id);
    }
}
