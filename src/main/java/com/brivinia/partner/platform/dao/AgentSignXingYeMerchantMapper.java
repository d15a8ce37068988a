/*
 * Reads an AgentSignXingYeMerchant row by Long id and updates it by key.
 */
package com.brivinia.partner.platform.dao;

import com.brivinia.partner.platform.model.AgentSignXingYeMerchant;

public interface AgentSignXingYeMerchantMapper {
    AgentSignXingYeMerchant selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(AgentSignXingYeMerchant record);
}
