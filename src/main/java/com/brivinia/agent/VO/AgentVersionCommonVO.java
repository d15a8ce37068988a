/*
 * Holder that groups an AgentVersionRecode, one AgentVersionCommon, a list of them and a Page with
 * the DataVailParams fields through plain accessors. Unlike AgentVO it carries no NON_NULL
 * annotation, so under Jackson defaults unset fields appear as null.
 */
package com.brivinia.agent.VO;

import com.brivitra.merchant.request.Page;

import com.brivinia.partner.platform.model.AgentVersionRecode;

import java.util.List;

public class AgentVersionCommonVO extends DataVailParams {
	/**
	 * Independent of agentVersionCommon; the two are separate fields and no accessor copies one
	 * into the other.
	 */
	private AgentVersionRecode agentVersionRecode;
	private AgentVersionCommon agentVersionCommon;
	private List<AgentVersionCommon> agentVersionCommons;
	private Page page;

	public AgentVersionRecode getAgentVersionRecode() {
		return agentVersionRecode;
	}

	public void setAgentVersionRecode(AgentVersionRecode agentVersionRecode) {
		this.agentVersionRecode = agentVersionRecode;
	}

	public AgentVersionCommon getAgentVersionCommon() {
		return agentVersionCommon;
	}

	public void setAgentVersionCommon(AgentVersionCommon agentVersionCommon) {
		this.agentVersionCommon = agentVersionCommon;
	}

	public List<AgentVersionCommon> getAgentVersionCommons() {
		return agentVersionCommons;
	}

	public void setAgentVersionCommons(List<AgentVersionCommon> agentVersionCommons) {
		this.agentVersionCommons = agentVersionCommons;
	}

	public Page getPage() {
		return page;
	}

	public void setPage(Page page) {
		this.page = page;
	}

}
