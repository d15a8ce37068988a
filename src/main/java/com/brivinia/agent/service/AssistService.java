/*
 * Declares assist-record operations; inquire takes only an AgentAssistVO, while add, search,
 * detailed, modification and delete take the agent id first. Every method declares MyException and
 * Exception.
 */
package com.brivinia.agent.service;

import com.brivinia.agent.VO.AgentAssistVO;
import com.brivinia.agent.common.MyException;

public abstract interface AssistService {

	public abstract AgentAssistVO inquire(AgentAssistVO agentAssistVO) throws MyException, Exception;

	public abstract void add(Long agentId, AgentAssistVO agentAssistVO) throws MyException, Exception;

	public abstract AgentAssistVO search(Long agentId, AgentAssistVO agentAssistVO) throws MyException, Exception;

	public abstract AgentAssistVO detailed(Long agentId, Long id) throws MyException, Exception;

	public abstract void modification(Long agentId, AgentAssistVO agentAssistVO) throws MyException, Exception;

	public abstract void delete(Long agentId, Long id) throws MyException, Exception;

}
