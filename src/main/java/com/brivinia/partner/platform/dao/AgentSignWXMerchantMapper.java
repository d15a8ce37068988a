/*
 * Only updates an AgentSignWXMerchant row by its primary key.
 */
package com.brivinia.partner.platform.dao;

import com.brivinia.partner.platform.model.AgentSignWXMerchant;

public interface AgentSignWXMerchantMapper {
    int updateByPrimaryKeySelective(AgentSignWXMerchant record);
}
