/*
 * Declares operation-log writes and reads: insertUser stores an AgentOperationLogVO, and searchAll
 * takes an AgentOperationLog as the query and returns the same type.
 */
package com.brivinia.agent.service;

import com.brivinia.agent.VO.AgentOperationLog;
import com.brivinia.agent.VO.AgentOperationLogVO;
import com.brivinia.agent.common.MyException;

/**
 * @文件名：AgentLogService.java
 */
public abstract interface AgentLogService {
	/**
	 * admin添加log
	 */
	public abstract void insertUser(AgentOperationLogVO agentOperationLogVO) throws Exception;

	public abstract AgentOperationLog searchAll(AgentOperationLog agentOperationLog) throws MyException, Exception;
}
