/*
 * Inserts operation log entries and pages through them.
 */
package com.brivinia.agent.dao;

import com.brivinia.agent.VO.AgentOperationLog;
import com.brivinia.agent.VO.AgentOperationLogVO;

import java.util.List;

public interface AgentOperationLogCommonMapper {

	void insert(AgentOperationLogVO agentOperationLogVO);

	/**
	 * Search and count take an AgentOperationLog as the filter, not the VO that insert takes.
	 */
	List<AgentOperationLog> searchLog(AgentOperationLog agentOperationLog);

	int countPage(AgentOperationLog agentOperationLog);

}
