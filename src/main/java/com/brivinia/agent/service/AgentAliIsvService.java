/*
 * Declares read and update operations on AgentAliIsv records, each scoped by an agent id passed as
 * the first argument.
 */
package com.brivinia.agent.service;

import com.brivinia.agent.VO.AgentAliIsvVO;
import com.brivinia.partner.platform.model.AgentAliIsv;

public abstract interface AgentAliIsvService {

	public abstract AgentAliIsvVO getAgentInfoList(Long agentId) throws Exception;

	public abstract void updateAliIsv(Long agentId, AgentAliIsv agentAliIsv) throws Exception;

	public abstract AgentAliIsv getAliIsvInfo(Long agentId, Long id) throws Exception;
}
