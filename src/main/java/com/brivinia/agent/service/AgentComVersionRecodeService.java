/*
 * Declares version-record operations; getNowVersion takes no argument, while add, delete, search,
 * info, searchIndex and modification take the agent id first and exchange data through
 * AgentVersionCommonVO.
 */
package com.brivinia.agent.service;

import com.brivinia.agent.VO.AgentVersionCommonVO;
import com.brivinia.agent.common.MyException;
import com.brivinia.partner.platform.model.AgentVersionRecode;

public abstract interface AgentComVersionRecodeService {
	
	public abstract AgentVersionRecode getNowVersion();
	
	public abstract void addVersion(Long agentId, AgentVersionCommonVO agentVersionCommonVO);
	
	public abstract void deleteVersion(Long agentId, Long id);
	
	public abstract AgentVersionCommonVO search(Long agentId, AgentVersionCommonVO agentVersionCommonVO);
	
	public abstract AgentVersionCommonVO info(Long agentId, Long id);
	
	public abstract AgentVersionCommonVO searchIndex(Long agentId, AgentVersionCommonVO agentVersionCommonVO) throws Exception ;

	/**
	 * Only modification and searchIndex declare checked exceptions; the other methods can fail
	 * only with unchecked ones.
	 */
	public abstract void modification(Long agentId, AgentVersionCommonVO agentVersionCommonVO) throws MyException, Exception;
}
