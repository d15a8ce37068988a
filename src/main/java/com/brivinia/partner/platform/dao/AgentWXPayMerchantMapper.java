/*
 * Only lists AgentWXPayMerchant rows matching an AgentWXPayMerchantCriteria, empty when none
 * match.
 */
package com.brivinia.partner.platform.dao;

import com.brivinia.partner.platform.model.AgentWXPayMerchant;
import com.brivinia.partner.platform.model.AgentWXPayMerchantCriteria;
import java.util.List;

public interface AgentWXPayMerchantMapper {
    List<AgentWXPayMerchant> selectByExample(AgentWXPayMerchantCriteria example);
}
