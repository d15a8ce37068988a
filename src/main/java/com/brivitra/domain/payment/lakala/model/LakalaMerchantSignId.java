/*
 * Wraps a long id in its own LongIdentity subtype, keeping identifiers type-distinct.
 */
package com.brivitra.domain.payment.lakala.model;

import com.brivitra.dddbase.LongIdentity;

public class LakalaMerchantSignId extends LongIdentity {

    public LakalaMerchantSignId(long id) {
        super(id);
    }
}
