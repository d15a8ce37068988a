/*
 * Inserts AgentSignAliMerchant rows and reads one back by Long id.
 */
package com.brivinia.partner.platform.dao;

import com.brivinia.partner.platform.model.AgentSignAliMerchant;

public interface AgentSignAliMerchantMapper {
    int insertSelective(AgentSignAliMerchant record);

    AgentSignAliMerchant selectByPrimaryKey(Long id);
}
