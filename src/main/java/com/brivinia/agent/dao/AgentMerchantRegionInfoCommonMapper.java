/*
 * Lists region records selected by an int parent code.
 */
package com.brivinia.agent.dao;

import com.brivinia.partner.platform.model.AgentMerchantRegionInfo;

import java.util.List;

public interface AgentMerchantRegionInfoCommonMapper {

	List<AgentMerchantRegionInfo> getCityCodeByPid(int parentCode);

}
