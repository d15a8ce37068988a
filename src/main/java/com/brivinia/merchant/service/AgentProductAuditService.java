package com.brivinia.merchant.service;

import com.brivinia.partner.platform.model.AgentProductAudit;

/**
 * Looks up the audit record for one agent and product pair.
 */
public interface AgentProductAuditService {
    /**
     * 查询agentProductAudit 业务类
     * @param  agentId
     * @param  productId
     * @return agentProductAudit
     **/
    AgentProductAudit find(Long agentId, Long productId);
}
