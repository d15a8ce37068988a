/*
 * Inserts AgentUserHasRoleKey link rows through either a full or a selective insert.
 */
package com.brivinia.partner.platform.dao;

import com.brivinia.partner.platform.model.AgentUserHasRoleKey;

public interface AgentUserHasRoleMapper {
    int insert(AgentUserHasRoleKey record);

    int insertSelective(AgentUserHasRoleKey record);
}
