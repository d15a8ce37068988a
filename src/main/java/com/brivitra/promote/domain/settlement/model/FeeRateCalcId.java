/*
 * Long-based identity that keys FeeRateCalc entities, inheriting LongIdentity's behavior.
 */
package com.brivitra.promote.domain.settlement.model;

import com.brivitra.dddbase.LongIdentity;

public class FeeRateCalcId extends LongIdentity {

    public FeeRateCalcId(long id) {
        super(id);
    }
}
