/*
 * Reads an AgentSignXingYeMerchantDetail row by Long id and updates it by key, returning the row
 * count.
 */
package com.brivinia.partner.platform.dao;

import com.brivinia.partner.platform.model.AgentSignXingYeMerchantDetail;

public interface AgentSignXingYeMerchantDetailMapper {
    AgentSignXingYeMerchantDetail selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(AgentSignXingYeMerchantDetail record);
}
