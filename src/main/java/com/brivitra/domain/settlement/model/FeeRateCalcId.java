/*
 * Wraps a long id as the identity type for fee rate calculations.
 */
package com.brivitra.domain.settlement.model;

import com.brivitra.dddbase.LongIdentity;

public class FeeRateCalcId extends LongIdentity {
    public FeeRateCalcId(long id) {
        super(id);
    }
}
