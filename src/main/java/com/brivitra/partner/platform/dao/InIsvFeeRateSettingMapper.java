/*
 * Mapper for InIsvFeeRateSetting rows: insert, listing by an example object's criteria, fetch by
 * Long id, and selective update that locates the row by its primary key.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InIsvFeeRateSetting;
import com.brivitra.partner.platform.model.InIsvFeeRateSettingExample;
import java.util.List;

public interface InIsvFeeRateSettingMapper {
    int insertSelective(InIsvFeeRateSetting record);

    List<InIsvFeeRateSetting> selectByExample(InIsvFeeRateSettingExample example);

    InIsvFeeRateSetting selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(InIsvFeeRateSetting record);
}
