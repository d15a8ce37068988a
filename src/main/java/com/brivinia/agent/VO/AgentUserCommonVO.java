/*
 * Holder that carries one AgentUserCommon and a list of them, alongside the fields inherited from
 * DataVailParams, exposed only through plain getters and setters.
 */
package com.brivinia.agent.VO;

import java.util.List;

public class AgentUserCommonVO extends DataVailParams{
	private AgentUserCommon agentUserCommon;
	/**
	 * Kept separate from agentUserCommon; no accessor copies one into the other.
	 */
	private List<AgentUserCommon> agentUserCommons;

	public List<AgentUserCommon> getAgentUserCommons() {
		return agentUserCommons;
	}

	public void setAgentUserCommons(List<AgentUserCommon> agentUserCommons) {
		this.agentUserCommons = agentUserCommons;
	}

	public AgentUserCommon getAgentUserCommon() {
		return agentUserCommon;
	}

	public void setAgentUserCommon(AgentUserCommon agentUserCommon) {
		this.agentUserCommon = agentUserCommon;
	}

}
