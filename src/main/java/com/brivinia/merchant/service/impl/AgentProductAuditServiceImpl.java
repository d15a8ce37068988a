/*
 * Looks up one merchant's audit record for one product. It hands both ids straight to a single
 * mapper query, with no validation, defaulting or caching in this class.
 */
package com.brivinia.merchant.service.impl;

import com.brivinia.merchant.dao.AgentProductCommonMapper;
import com.brivinia.merchant.service.AgentProductAuditService;
import com.brivinia.partner.platform.model.AgentProductAudit;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AgentProductAuditServiceImpl implements AgentProductAuditService {

	@Autowired
	private AgentProductCommonMapper agentProductCommonMapper;

	/**
	 * 商户某产品的审核记录,没有时为null
	 */
	@Override
	public AgentProductAudit find(Long agentId, Long productId) {
		return agentProductCommonMapper.selectProductAndAuditStatusByMerchantIdAndProductId(agentId, productId);
	}
}
