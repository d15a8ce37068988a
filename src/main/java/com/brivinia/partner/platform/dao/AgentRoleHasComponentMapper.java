/*
 * Inserts AgentRoleHasComponentKey rows and lists those matching an AgentRoleHasComponentCriteria,
 * using the key type both ways.
 */
package com.brivinia.partner.platform.dao;

import com.brivinia.partner.platform.model.AgentRoleHasComponentCriteria;
import com.brivinia.partner.platform.model.AgentRoleHasComponentKey;
import java.util.List;

public interface AgentRoleHasComponentMapper {
    int insertSelective(AgentRoleHasComponentKey record);

    List<AgentRoleHasComponentKey> selectByExample(AgentRoleHasComponentCriteria example);
}
