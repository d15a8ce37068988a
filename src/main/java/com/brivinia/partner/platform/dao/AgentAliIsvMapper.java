/*
 * Lists AgentAliIsv rows matching an AgentAliIsvCriteria, reads one by Long id, and writes changes
 * back to one row by id.
 */
package com.brivinia.partner.platform.dao;

import com.brivinia.partner.platform.model.AgentAliIsv;
import com.brivinia.partner.platform.model.AgentAliIsvCriteria;
import java.util.List;

public interface AgentAliIsvMapper {
    List<AgentAliIsv> selectByExample(AgentAliIsvCriteria example);

    AgentAliIsv selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(AgentAliIsv record);
}
