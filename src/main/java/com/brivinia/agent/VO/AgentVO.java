/*
 * Holder that bundles an Agent, one AgentCommon, a list of AgentCommon and a Page with the
 * DataVailParams fields. With Jackson NON_NULL, any of them left unset is dropped from serialized
 * JSON rather than written as null.
 */
package com.brivinia.agent.VO;

import com.brivitra.merchant.request.Page;

import com.brivinia.partner.platform.model.Agent;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class AgentVO extends DataVailParams {

	private Agent agent;
	private AgentCommon agentCommon;
	private List<AgentCommon> agentCommons;
	/**
	 * Paging data set by callers; it is left out of JSON while null.
	 */
	private Page page;

	public Agent getAgent() {
		return agent;
	}

	public void setAgent(Agent agent) {
		this.agent = agent;
	}

	public AgentCommon getAgentCommon() {
		return agentCommon;
	}

	public void setAgentCommon(AgentCommon agentCommon) {
		this.agentCommon = agentCommon;
	}

	public Page getPage() {
		return page;
	}

	public void setPage(Page page) {
		this.page = page;
	}

	public List<AgentCommon> getAgentCommons() {
		return agentCommons;
	}

	public void setAgentCommons(List<AgentCommon> agentCommons) {
		this.agentCommons = agentCommons;
	}

}
