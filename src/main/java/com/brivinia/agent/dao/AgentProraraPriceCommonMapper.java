/*
 * Reads agent order statistics. Agent and sub-agent lists and details each have a count over the
 * same AgentWXPayCountCommonVO. Alongside them are single aggregate rows and export lists. A
 * separate direct-agent order search is driven by a PayOrderAllSearch.
 */
package com.brivinia.agent.dao;

import com.brivinia.agent.VO.AgentCountOrder;
import com.brivinia.agent.VO.AgentWXPayCountCommonVO;
import com.brivinia.agent.order.PayOrderAllInfo;
import com.brivinia.agent.order.PayOrderAllSearch;

import java.util.List;

public interface AgentProraraPriceCommonMapper {
	/*
	 * 代理商列表
	 * */
	List<AgentWXPayCountCommonVO> getAgentList(AgentWXPayCountCommonVO commonVO);
	/*
	 * 代理商交易明细
	 * */
	List<AgentWXPayCountCommonVO> getAgentDetail(AgentWXPayCountCommonVO commonVO);
	/*
	 * 代理商下子代理商列表
	 * */
	List<AgentWXPayCountCommonVO> getSubAgentList(AgentWXPayCountCommonVO commonVO);
	/*
	 * 代理商下子代理商交易明细
	 * */
	List<AgentWXPayCountCommonVO> getSubAgentDetail(AgentWXPayCountCommonVO commonVO);
	/**
	 * Totals for the four list methods above, in the same order and with the same filter type.
	 */
	int countAgentPage(AgentWXPayCountCommonVO commonVO);
	int countAgentDetailPage(AgentWXPayCountCommonVO commonVO);
	int countSubAgentPage(AgentWXPayCountCommonVO commonVO);
	int countSubAgentDetailPage(AgentWXPayCountCommonVO commonVO);
	/**
	 * Returns one AgentCountOrder aggregate; more than one result row makes MyBatis throw.
	 */
	AgentCountOrder getAgentProrara(AgentWXPayCountCommonVO commonVO);
	AgentCountOrder getAgentSubProrara(AgentWXPayCountCommonVO commonVO);
	/**
	 *
	 * 业务员统计: 业务员的分润统计
	 *
	 */
	AgentCountOrder getBusinessProrataCount(AgentWXPayCountCommonVO vo);
	/**
	 * Export lists return AgentCountOrder rather than the VO type the list methods return, and
	 * have no count.
	 */
	List<AgentCountOrder> agentExport(AgentWXPayCountCommonVO commonVO);

	List<AgentCountOrder> agentDetailExport(AgentWXPayCountCommonVO commonVO);

	List<AgentCountOrder> subAgentExport(AgentWXPayCountCommonVO commonVO);

	List<AgentCountOrder> subAgentDetailExport(AgentWXPayCountCommonVO commonVO);
	/**
	 * 搜索代理商(直级)订单总数
	 * @param po
	 * @return
	 */
	int countPayOrderAll(PayOrderAllSearch po);

	/**
	 * 搜索代理商(直级)订单
	 * @param po
	 * @return
	 */
	List<PayOrderAllInfo> payOrderAll(PayOrderAllSearch po);

	/**
	 * 搜索代理商(直级)统计
	 * @param countsearch
	 * @return
	 */
	PayOrderAllInfo payOrderAllStatistics(PayOrderAllSearch countsearch);

	/**
	 * 搜索代理商(直级)订单
	 * @param po
	 * @return
	 */
	List<PayOrderAllInfo> payOrderAllExport(PayOrderAllSearch po);
}
