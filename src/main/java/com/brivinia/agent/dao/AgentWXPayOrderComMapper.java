/*
 * Declares order-reporting queries in three groups, agent, sub-agent and plain business, each
 * offering a count, a row list, a totals row and an export list driven by one
 * AgentWXPayOrderCommonVO filter. The agent and sub-agent groups return AgentCountOrder rows and
 * add a prorata count row, while the plain business group returns AgentWXPayOrderCommon rows.
 */
package com.brivinia.agent.dao;

import com.brivinia.agent.VO.AgentCountOrder;
import com.brivinia.agent.VO.AgentWXPayOrderCommon;
import com.brivinia.agent.VO.AgentWXPayOrderCommonVO;

import java.util.List;

public interface AgentWXPayOrderComMapper {

	int searchAgentBusinessCount(AgentWXPayOrderCommonVO agentWXPayOrderCommonVO);

	List<AgentCountOrder> searchAgentBusiness(AgentWXPayOrderCommonVO agentWXPayOrderCommonVO);

	AgentWXPayOrderCommon statisticsAgentBusiness(AgentWXPayOrderCommonVO agentWXPayOrderCommonVO);

	AgentCountOrder getAgentBusinessProrataCount(AgentWXPayOrderCommonVO agentWXPayOrderCommonVO);

	List<AgentCountOrder> agentBusinessExport(AgentWXPayOrderCommonVO agentWXPayOrderCommonVO);

	int searchSubAgentBusinessCount(AgentWXPayOrderCommonVO agentWXPayOrderCommonVO);

	List<AgentCountOrder> searchSubAgentBusiness(AgentWXPayOrderCommonVO agentWXPayOrderCommonVO);

	AgentCountOrder getSubAgentBusinessProrataCount(AgentWXPayOrderCommonVO agentWXPayOrderCommonVO);

	AgentWXPayOrderCommon statisticsSubAgentBusiness(AgentWXPayOrderCommonVO agentWXPayOrderCommonVO);

	List<AgentCountOrder> subAgentBusinessExport(AgentWXPayOrderCommonVO agentWXPayOrderCommonVO);

	int searchBusinessCount(AgentWXPayOrderCommonVO agentWXPayOrderCommonVO);

	List<AgentWXPayOrderCommon> searchBusiness(AgentWXPayOrderCommonVO agentWXPayOrderCommonVO);

	AgentWXPayOrderCommon statisticsBusiness(AgentWXPayOrderCommonVO agentWXPayOrderCommonVO);

	List<AgentWXPayOrderCommon> businessExport(AgentWXPayOrderCommonVO agentWXPayOrderCommonVO);

	/**
	 * A second pair of int counts over the same VO, separate from searchAgentBusinessCount and
	 * searchSubAgentBusinessCount; which one a caller needs depends on the mapped SQL, not the
	 * signature.
	 */
	int countAgentBusiness(AgentWXPayOrderCommonVO agentWXPayOrderCommonVO);

	int countsubAgentBusiness(AgentWXPayOrderCommonVO agentWXPayOrderCommonVO);

}
