/*
 * Wraps a long id as the identity type for fee rate setting logs.
 */
package com.brivitra.domain.settlement.model;

import com.brivitra.dddbase.LongIdentity;

public class FeeRateSettingLogId extends LongIdentity {
    public FeeRateSettingLogId(long id) {
        super(id);
    }
}
