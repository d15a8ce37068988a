/*
 * Declares listing, updating and single lookup of AgentWXIsv records; the listing takes no agent
 * id, while update and lookup do.
 */
package com.brivinia.agent.service;

import com.brivinia.agent.VO.AgentWXIsvVO;
import com.brivinia.partner.platform.model.AgentWXIsv;

public abstract interface AgentWXIsvService {

	public abstract AgentWXIsvVO getAgentInfoList() throws Exception;

	public abstract void updatnewProrata(Long agentId, AgentWXIsv agentWXIsv) throws Exception;

	public abstract AgentWXIsv getOneInfoForAgentWXIsv(Long agentId, Long id) throws Exception;
}
