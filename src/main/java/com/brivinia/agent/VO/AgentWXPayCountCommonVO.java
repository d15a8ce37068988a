/*
 * Holder for order-count data: one AgentCountOrder, a list of them, a list of nested
 * AgentWXPayCountCommonVO objects, a Page and a BigDecimal rata, added to the DataVailParams
 * fields. Null fields are dropped from Jackson output.
 */
package com.brivinia.agent.VO;

import com.brivitra.merchant.request.Page;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.math.BigDecimal;
import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class AgentWXPayCountCommonVO extends DataVailParams {

	private AgentCountOrder agentCountOrder;
	/**
	 * Despite the name, the elements are AgentCountOrder, the same type as agentCountOrder.
	 */
	private List<AgentCountOrder> agentCountOrderCommons;
	/**
	 * The elements are this same class, so each nested entry can carry its own order, lists, page
	 * and rata.
	 */
	private List<AgentWXPayCountCommonVO> agentCountOrders;
	private Page page;
	/**
	 * Kept at whatever scale the caller sets; no rounding is applied here.
	 */
	private BigDecimal rata;

	public AgentCountOrder getAgentCountOrder() {
		return agentCountOrder;
	}

	public void setAgentCountOrder(AgentCountOrder agentCountOrder) {
		this.agentCountOrder = agentCountOrder;
	}

	public List<AgentCountOrder> getAgentCountOrderCommons() {
		return agentCountOrderCommons;
	}

	public void setAgentCountOrderCommons(List<AgentCountOrder> agentCountOrderCommons) {
		this.agentCountOrderCommons = agentCountOrderCommons;
	}

	public Page getPage() {
		return page;
	}

	public void setPage(Page page) {
		this.page = page;
	}

	public BigDecimal getRata() {
		return rata;
	}

	public void setRata(BigDecimal rata) {
		this.rata = rata;
	}

	public List<AgentWXPayCountCommonVO> getAgentCountOrders() {
		return agentCountOrders;
	}

	public void setAgentCountOrders(List<AgentWXPayCountCommonVO> agentCountOrders) {
		this.agentCountOrders = agentCountOrders;
	}

}
