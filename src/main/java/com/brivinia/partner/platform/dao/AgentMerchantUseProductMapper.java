/*
 * Only inserts AgentMerchantUseProduct rows, returning the affected row count.
 */
package com.brivinia.partner.platform.dao;

import com.brivinia.partner.platform.model.AgentMerchantUseProduct;

public interface AgentMerchantUseProductMapper {
    int insertSelective(AgentMerchantUseProduct record);
}
