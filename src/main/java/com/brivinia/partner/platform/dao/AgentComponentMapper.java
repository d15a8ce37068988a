/*
 * Inserts AgentComponent rows and lists those matching an AgentComponentCriteria; an empty list,
 * not null, comes back when nothing matches.
 */
package com.brivinia.partner.platform.dao;

import com.brivinia.partner.platform.model.AgentComponent;
import com.brivinia.partner.platform.model.AgentComponentCriteria;
import java.util.List;

public interface AgentComponentMapper {
    int insertSelective(AgentComponent record);

    List<AgentComponent> selectByExample(AgentComponentCriteria example);
}
