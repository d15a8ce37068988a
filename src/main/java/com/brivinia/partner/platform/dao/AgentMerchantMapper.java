/*
 * Inserts and reads AgentMerchant rows, and updates one by Long id through either a full or a
 * selective update.
 */
package com.brivinia.partner.platform.dao;

import com.brivinia.partner.platform.model.AgentMerchant;

public interface AgentMerchantMapper {
    int insertSelective(AgentMerchant record);

    AgentMerchant selectByPrimaryKey(Long id);

    int updateByPrimaryKey(AgentMerchant record);

    int updateByPrimaryKeySelective(AgentMerchant record);
}
