/*
 * Long-based identity that keys FeeRateSettingLog entities, inheriting LongIdentity's behavior.
 */
package com.brivitra.promote.domain.settlement.model;

import com.brivitra.dddbase.LongIdentity;

public class FeeRateSettingLogId extends LongIdentity {

    public FeeRateSettingLogId(long id) {
        super(id);
    }
}
