/*
 * Inserts AgentRole rows and lists those matching an AgentRoleCriteria, empty when none match.
 */
package com.brivinia.partner.platform.dao;

import com.brivinia.partner.platform.model.AgentRole;
import com.brivinia.partner.platform.model.AgentRoleCriteria;
import java.util.List;

public interface AgentRoleMapper {
    int insertSelective(AgentRole record);

    List<AgentRole> selectByExample(AgentRoleCriteria example);
}
