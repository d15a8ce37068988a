/*
 * Holder for AgentWXPayOrderCommon data: one order, a list of orders, a Page and a BigDecimal
 * rata, next to the DataVailParams fields. Jackson NON_NULL leaves unset fields out of the JSON.
 * Each list element formats its own amounts and labels through its getters when serialized.
 */
package com.brivinia.agent.VO;

import com.brivitra.merchant.request.Page;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.math.BigDecimal;
import java.util.List;

/**
 * 
 * 微信订单扩展 
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AgentWXPayOrderCommonVO extends DataVailParams {
	
	private AgentWXPayOrderCommon agentWXPayOrderCommon;
	private List<AgentWXPayOrderCommon> agentWXPayOrderCommons;
    private Page page;
    /**
     * Stored as given; no method in this class reads or applies it.
     */
    private BigDecimal rata;
	


	public AgentWXPayOrderCommon getAgentWXPayOrderCommon() {
		return agentWXPayOrderCommon;
	}



	public void setAgentWXPayOrderCommon(AgentWXPayOrderCommon agentWXPayOrderCommon) {
		this.agentWXPayOrderCommon = agentWXPayOrderCommon;
	}



	public List<AgentWXPayOrderCommon> getAgentWXPayOrderCommons() {
		return agentWXPayOrderCommons;
	}



	public void setAgentWXPayOrderCommons(List<AgentWXPayOrderCommon> agentWXPayOrderCommons) {
		this.agentWXPayOrderCommons = agentWXPayOrderCommons;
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

}
