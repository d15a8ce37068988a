/*
 * Declares listing, detail and audit of agent merchant applications; auditApplication takes an
 * agent id and Integer status and returns an int.
 */
package com.brivinia.agent.service;

import com.brivinia.agent.VO.AgentMerchantApplicationVo;

public abstract interface ApplicationService {
	AgentMerchantApplicationVo agentApplication(AgentMerchantApplicationVo agentMerchantApplicationVo);
	AgentMerchantApplicationVo getDetail(long id);
	int auditApplication(Long agentId,Integer status);
}
