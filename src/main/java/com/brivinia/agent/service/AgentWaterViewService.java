/*
 * Declares queries that all take the agent id first and return AgentWaterViewVo. search,
 * payOrderSearch and citySearch take only the id, while searchAgent, viewSearch and formSearch
 * also take an AgentWaterViewForm carrying the caller's filters. Every method declares MyException
 * and Exception.
 */
package com.brivinia.agent.service;

import com.brivinia.agent.VO.AgentWaterViewForm;
import com.brivinia.agent.VO.AgentWaterViewVo;
import com.brivinia.agent.common.MyException;

/**
 * @文件名：AgentWaterViewService.java
 */
public interface AgentWaterViewService {
	public abstract AgentWaterViewVo search(Long agentId) throws MyException, Exception;
	public abstract AgentWaterViewVo searchAgent(Long agentId, AgentWaterViewForm agentWaterViewForm) throws MyException, Exception;
	public abstract AgentWaterViewVo payOrderSearch(Long agentId) throws MyException, Exception;
	public abstract AgentWaterViewVo viewSearch(Long agentId, AgentWaterViewForm agentWaterViewForm) throws MyException, Exception;
	public abstract AgentWaterViewVo formSearch(Long agentId, AgentWaterViewForm agentWaterViewForm) throws MyException, Exception;
	public abstract AgentWaterViewVo citySearch(Long agentId) throws MyException, Exception;
}
