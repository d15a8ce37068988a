/*
 * Wraps a long id as the identity type for ISV fee rate settings.
 */
package com.brivitra.domain.settlement.model;

import com.brivitra.dddbase.LongIdentity;

public class IsvFeeRateSettingId extends LongIdentity {
    public IsvFeeRateSettingId(long id) {
        super(id);
    }
}
