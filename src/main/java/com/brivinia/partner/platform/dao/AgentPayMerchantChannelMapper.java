/*
 * Deletes every AgentPayMerchantChannel row matching a criteria, returning the count, and inserts
 * single rows.
 */
package com.brivinia.partner.platform.dao;

import com.brivinia.partner.platform.model.AgentPayMerchantChannel;
import com.brivinia.partner.platform.model.AgentPayMerchantChannelCriteria;

public interface AgentPayMerchantChannelMapper {
    int deleteByExample(AgentPayMerchantChannelCriteria example);

    int insertSelective(AgentPayMerchantChannel record);
}
