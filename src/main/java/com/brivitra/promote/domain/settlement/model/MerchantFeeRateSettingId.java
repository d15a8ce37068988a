/*
 * Long-based identity that keys MerchantFeeRateSetting entities, inheriting LongIdentity's
 * behavior.
 */
package com.brivitra.promote.domain.settlement.model;

import com.brivitra.dddbase.LongIdentity;

public class MerchantFeeRateSettingId extends LongIdentity {

    public MerchantFeeRateSettingId(long id) {
        super(id);
    }

}
