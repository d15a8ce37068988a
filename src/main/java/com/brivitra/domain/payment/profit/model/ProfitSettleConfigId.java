/*
 * Wraps a long id in its own type for profit settlement configurations.
 */
package com.brivitra.domain.payment.profit.model;

import com.brivitra.dddbase.LongIdentity;

public class ProfitSettleConfigId extends LongIdentity {
    public ProfitSettleConfigId(long id) {
        super(id);
    }

}
