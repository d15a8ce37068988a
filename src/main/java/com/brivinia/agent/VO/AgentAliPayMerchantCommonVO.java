/*
 * Bundles one AgentAliPayMerchantCommon, a list of them, a plain AgentAliPayMerchant and a Page
 * into one object that extends DataVailParams; every field starts null and has only a getter and
 * setter.
 */
package com.brivinia.agent.VO;

import com.brivitra.merchant.request.Page;

import com.brivinia.partner.platform.model.AgentAliPayMerchant;

import java.util.List;

public class AgentAliPayMerchantCommonVO  extends DataVailParams {

	private AgentAliPayMerchantCommon agentAliPayMerchantCommon;
	private List<AgentAliPayMerchantCommon> agentAliPayMerchantCommons;

	/**
	 * Held apart from agentAliPayMerchantCommon; setting one leaves the other unchanged, and
	 * nothing keeps the two in step.
	 */
	private AgentAliPayMerchant agentAliPayMerchant;
	/**
	 * Only the reference is stored; no paging values are read or checked here.
	 */
	private Page page;

	public List<AgentAliPayMerchantCommon> getAgentAliPayMerchantCommons() {
		return agentAliPayMerchantCommons;
	}

	public void setAgentAliPayMerchantCommons(
			List<AgentAliPayMerchantCommon> agentAliPayMerchantCommons) {
		this.agentAliPayMerchantCommons = agentAliPayMerchantCommons;
	}

	public AgentAliPayMerchantCommon getAgentAliPayMerchantCommon() {
		return agentAliPayMerchantCommon;
	}

	public void setAgentAliPayMerchantCommon(
			AgentAliPayMerchantCommon agentAliPayMerchantCommon) {
		this.agentAliPayMerchantCommon = agentAliPayMerchantCommon;
	}

	public AgentAliPayMerchant getAgentAliPayMerchant() {
		return agentAliPayMerchant;
	}

	public void setAgentAliPayMerchant(AgentAliPayMerchant agentAliPayMerchant) {
		this.agentAliPayMerchant = agentAliPayMerchant;
	}

	public Page getPage() {
		return page;
	}

	public void setPage(Page page) {
		this.page = page;
	}
}
