/*
 * Queries payment order records: a count, a list, one aggregate row and an export list, all from
 * the same AgentWXPayOrderCommonVO filter.
 */
package com.brivinia.agent.dao;

import com.brivinia.agent.VO.AgentWXPayOrderCommon;
import com.brivinia.agent.VO.AgentWXPayOrderCommonVO;

import java.util.List;

public interface AgentOrderPayCommonMapper {

	int searchBusinessCount(AgentWXPayOrderCommonVO vo);

	List<AgentWXPayOrderCommon> searchBusiness(AgentWXPayOrderCommonVO vo);

	AgentWXPayOrderCommon statisticsBusiness(AgentWXPayOrderCommonVO vo);

	List<AgentWXPayOrderCommon> businessExport(AgentWXPayOrderCommonVO vo);
}
