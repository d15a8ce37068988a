/*
 * Mapper for InMerchantFeeRateSetting rows: insertSelective creates one, selectByExample lists by
 * criteria, selectByPrimaryKey fetches by Long id, and updateByPrimaryKeySelective changes the row
 * with that id.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InMerchantFeeRateSetting;
import com.brivitra.partner.platform.model.InMerchantFeeRateSettingExample;
import java.util.List;

public interface InMerchantFeeRateSettingMapper {
    int insertSelective(InMerchantFeeRateSetting record);

    List<InMerchantFeeRateSetting> selectByExample(InMerchantFeeRateSettingExample example);

    InMerchantFeeRateSetting selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(InMerchantFeeRateSetting record);
}
