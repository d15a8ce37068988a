/*
 * Reads one AgentMerchantRegionInfo row by Integer id.
 */
package com.brivinia.partner.platform.dao;

import com.brivinia.partner.platform.model.AgentMerchantRegionInfo;

public interface AgentMerchantRegionInfoMapper {
    AgentMerchantRegionInfo selectByPrimaryKey(Integer id);
}
