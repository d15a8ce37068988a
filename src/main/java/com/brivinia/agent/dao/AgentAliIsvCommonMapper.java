/*
 * Returns the full third-party application list and its count; neither method takes any filter
 * argument.
 */
package com.brivinia.agent.dao;

import com.brivinia.agent.VO.AgentAliIsvCommon;

import java.util.List;

public interface AgentAliIsvCommonMapper {
	/**
	 * 获取支付宝第三方应用列表
	 * @return
	 */
	List<AgentAliIsvCommon> getAgentAliIsvInfoList();

	/**
	 * 获取支付宝第三方应用总数
	 * @return
	 */
	int countAgentAliIsvInfoList();

}
