/*
 * Declares mapper statements for version records: a filtered search with a matching Integer count,
 * a lookup and a check by id, and an add that returns nothing.
 */
package com.brivinia.agent.dao;

import com.brivinia.agent.VO.AgentVersionCommon;
import com.brivinia.agent.VO.AgentVersionCommonVO;

import java.util.List;

public interface AgentVersionCommonMapper {

	List<AgentVersionCommon> search(AgentVersionCommonVO agentVersionCommonVO);

	Integer searchCount(AgentVersionCommonVO agentVersionCommonVO);

	AgentVersionCommon info(Long id);

	Integer check(Long id);

	void add(AgentVersionCommonVO agentVersionCommonVO);
}
