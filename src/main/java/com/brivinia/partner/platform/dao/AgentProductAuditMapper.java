/*
 * Reads an AgentProductAudit row by Long id and updates it by key.
 */
package com.brivinia.partner.platform.dao;

import com.brivinia.partner.platform.model.AgentProductAudit;

public interface AgentProductAuditMapper {
    AgentProductAudit selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(AgentProductAudit record);
}
