/*
 * Lists, fetches and audits merchant application records.
 */
package com.brivinia.agent.dao;

import com.brivinia.agent.VO.AgentMerchantApplicationVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface AgentMerchantApplicationCommonMapper {

	List<AgentMerchantApplicationVo> selectAllapplication(AgentMerchantApplicationVo agentVO);

	int countPage(AgentMerchantApplicationVo vo);

	AgentMerchantApplicationVo getAllDetail(long id);

	int auditApplication(@Param("id")Long id, @Param("status")Integer status);

	AgentMerchantApplicationVo selectMerchant(long merchantId);

}
