/*
 * Long-based identity that keys IsvFeeRateSetting entities, inheriting LongIdentity's behavior.
 */
package com.brivitra.promote.domain.settlement.model;

import com.brivitra.dddbase.LongIdentity;

public class IsvFeeRateSettingId extends LongIdentity {

    public IsvFeeRateSettingId(long id) {
        super(id);
    }
}
