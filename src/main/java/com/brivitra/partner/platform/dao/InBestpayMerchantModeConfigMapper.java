/*
 * Mapper for InBestpayMerchantModeConfig records. A caller builds an example object to list
 * matching configs, or uses the Long id to fetch one and apply a selective update; new configs go
 * through insertSelective.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InBestpayMerchantModeConfig;
import com.brivitra.partner.platform.model.InBestpayMerchantModeConfigExample;
import java.util.List;

public interface InBestpayMerchantModeConfigMapper {
    int insertSelective(InBestpayMerchantModeConfig record);

    List<InBestpayMerchantModeConfig> selectByExample(InBestpayMerchantModeConfigExample example);

    InBestpayMerchantModeConfig selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(InBestpayMerchantModeConfig record);
}
