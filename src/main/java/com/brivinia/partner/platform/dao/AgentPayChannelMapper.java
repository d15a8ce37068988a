/*
 * Reads one AgentPayChannel row by Integer id, or null when absent.
 */
package com.brivinia.partner.platform.dao;

import com.brivinia.partner.platform.model.AgentPayChannel;

public interface AgentPayChannelMapper {
    AgentPayChannel selectByPrimaryKey(Integer id);
}
