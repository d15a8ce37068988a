/*
 * Queries merchant records in list-and-count pairs, each pair taking the same
 * AgentAliPayMerchantCommonVO filter, so a caller can fetch rows and report their total from one
 * object.
 */
package com.brivinia.agent.dao;

import com.brivinia.agent.VO.AgentAliPayMerchantCommon;
import com.brivinia.agent.VO.AgentAliPayMerchantCommonVO;
import com.brivinia.partner.platform.model.AgentAliPayMerchant;

import java.util.List;

public interface AgentAliPayMerchantCommonMapper {
	List<AgentAliPayMerchantCommon> searchAliMerAll(AgentAliPayMerchantCommonVO aliVo);

	int countSearchAliMerAll(AgentAliPayMerchantCommonVO aliVo);

	int countAgentSearchAliMerchant(AgentAliPayMerchantCommonVO aliVo);

	List<AgentAliPayMerchantCommon> agentSearchAliMerAll(AgentAliPayMerchantCommonVO aliVo);

	/**
	 * Fetches one AgentAliPayMerchant by its application id string; no match gives null, and more
	 * than one matching row makes MyBatis throw.
	 */
	AgentAliPayMerchant selectByApplyId(String sApplyId);

	int countSubAgent(AgentAliPayMerchantCommonVO vo);

	List<AgentAliPayMerchantCommon> searchSubAgent(AgentAliPayMerchantCommonVO vo);

	List<AgentAliPayMerchant> searchSubAgentDetail(AgentAliPayMerchantCommonVO vo);

	/**
     * 搜索当前代理商支付宝商户数量
     * @param vo
     * @return
     */
	int countAgentAliPay(AgentAliPayMerchantCommonVO vo);
	/**
	 * 搜索当前代理商支付宝商户列表
	 * @param vo
	 * @return
	 */
	List<AgentAliPayMerchantCommon> searchAgentAliPay(AgentAliPayMerchantCommonVO vo);

}
