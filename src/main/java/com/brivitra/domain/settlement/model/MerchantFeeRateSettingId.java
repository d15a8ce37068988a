/*
 * Wraps a long id as the identity type for merchant fee rate settings.
 */
package com.brivitra.domain.settlement.model;

import com.brivitra.dddbase.LongIdentity;

public class MerchantFeeRateSettingId extends LongIdentity {
    public MerchantFeeRateSettingId(long id) {
        super(id);
    }
}
