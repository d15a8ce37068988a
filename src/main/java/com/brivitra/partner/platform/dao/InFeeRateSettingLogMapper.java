/*
 * Insert-only mapper: fee-rate setting log rows can be written through it but not read.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InFeeRateSettingLog;

public interface InFeeRateSettingLogMapper {
    int insertSelective(InFeeRateSettingLog record);
}
