package com.brivinia.agent.VO;

import com.brivinia.partner.platform.model.AgentProductAudit;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 产品开通审核：审核记录加上状态说明
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class AgentProductAuditCommonVO extends AgentProductAudit {
	private String statusValue;
}
