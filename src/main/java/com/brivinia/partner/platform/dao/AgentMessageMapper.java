/*
 * Only inserts AgentMessage rows, returning the affected row count.
 */
package com.brivinia.partner.platform.dao;

import com.brivinia.partner.platform.model.AgentMessage;

public interface AgentMessageMapper {
    int insertSelective(AgentMessage record);
}
