/*
 * Wraps a long id in its own LongIdentity subtype, keeping identifiers type-distinct.
 */
package com.brivitra.domain.payment.installment.model;

import com.brivitra.dddbase.LongIdentity;

public class OrderLBFRefundId extends LongIdentity {

    public OrderLBFRefundId(long id) {
        super(id);
    }
}
