/*
 * Only inserts AgentProductAuditMsg rows, returning the affected row count.
 */
package com.brivinia.partner.platform.dao;

import com.brivinia.partner.platform.model.AgentProductAuditMsg;

public interface AgentProductAuditMsgMapper {
    int insertSelective(AgentProductAuditMsg record);
}
