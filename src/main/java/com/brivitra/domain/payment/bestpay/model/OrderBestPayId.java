/*
 * Distinct long identity type whose constructor just forwards the id to LongIdentity.
 */
package com.brivitra.domain.payment.bestpay.model;

import com.brivitra.dddbase.LongIdentity;

public class OrderBestPayId extends LongIdentity {
    public OrderBestPayId(long id) {
        super(id);
    }
}
