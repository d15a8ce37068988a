/*
 * Wraps a long id as its own type by passing it to LongIdentity.
 */
package com.brivitra.domain.payment.bestpay.model;

import com.brivitra.dddbase.LongIdentity;

public class BestPayMerchantId extends LongIdentity {

    public BestPayMerchantId(long id) {
        super(id);
    }
}
