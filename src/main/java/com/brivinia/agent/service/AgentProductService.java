/*
 * Declares product-audit operations: two paged listings returning RewardDTO, one keyed by agent id
 * and one not, lookup and audit by record id, and getAllaudit, which takes a status byte and
 * remark.
 */
package com.brivinia.agent.service;

import com.brivinia.agent.VO.AgentProductAuditCommonVO;
import com.brivitra.merchant.request.Page;
import com.brivinia.agent.reward.RewardDTO;
import com.brivinia.partner.platform.model.AgentProductAudit;

/**
 * @文件名：AgentProductService.java
 */
public interface AgentProductService {
    public abstract RewardDTO getAgentProductAll(Page page, Long agentId, AgentProductAuditCommonVO productVO);
	public abstract int auditAll(Long id);
	public abstract RewardDTO getAgentProductSenList(Page page, AgentProductAuditCommonVO productVO);
	public abstract int getAllaudit(Long id, Long agentId, Byte status, String remark);
	public abstract AgentProductAudit findByPrimaryKey(Long id);
}
