/*
 * Wraps a long id in its own type for profit orders.
 */
package com.brivitra.domain.payment.profit.model;

import com.brivitra.dddbase.LongIdentity;

public class ProfitOrderId extends LongIdentity {
    public ProfitOrderId(long id) {
        super(id);
    }

}
