/*
 * Declares pay-count reporting for an agent and its sub-agents, plus an all-orders query. Each of
 * the four searches has an export taking the same agentId and search VO plus an OutputStream, and
 * payOrderAll has payOrderAllExport. The exports write to the stream rather than returning data.
 */
package com.brivinia.agent.service;

import com.brivinia.agent.VO.AgentWXPayCountCommonVO;
import com.brivitra.merchant.request.Page;
import com.brivinia.agent.common.MyException;
import com.brivinia.agent.order.PayOrderAllSearch;
import com.brivinia.agent.order.PayOrderAllSearchResult;

import java.io.OutputStream;

/**
 * @文件名：AgentProraraService.java
 */
public abstract interface AgentProraraService {

	public abstract AgentWXPayCountCommonVO searchAgent(Long agentId, AgentWXPayCountCommonVO searchVO)
			throws Exception, MyException;

	public abstract AgentWXPayCountCommonVO searchSubAgent(Long agentId, AgentWXPayCountCommonVO searchVO)
			throws Exception, MyException;

	public abstract AgentWXPayCountCommonVO agentDetail(Long agentId, AgentWXPayCountCommonVO searchVO)
			throws Exception, MyException;

	public abstract AgentWXPayCountCommonVO subAgentDetail(Long agentId, AgentWXPayCountCommonVO searchVO)
			throws Exception, MyException;

	/**
	 * The stream comes from the caller, which must pass one that is open for writing; nothing is
	 * returned, so failure shows only as an exception.
	 */
	public abstract void agentExport(Long agentId, OutputStream out, AgentWXPayCountCommonVO searchVO) throws Exception;

	public abstract void agentDetailExport(Long agentId, OutputStream out, AgentWXPayCountCommonVO searchVO)
			throws Exception;

	public abstract void subAgentExport(Long agentId, OutputStream out, AgentWXPayCountCommonVO searchVO)
			throws Exception;

	public abstract void subAgentDetailExport(Long agentId, OutputStream out, AgentWXPayCountCommonVO searchVO)
			throws Exception;

	/**
	 * Unlike the agent searches, this query takes a separate Page and no agent id, and returns its
	 * own PayOrderAllSearchResult type.
	 */
	public abstract PayOrderAllSearchResult payOrderAll(PayOrderAllSearch payOrderAllSearch, Page page)
			throws Exception;

	public abstract void payOrderAllExport(PayOrderAllSearch payOrderAllSearch, OutputStream outputStream) throws Exception;
}
