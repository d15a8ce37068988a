/*
 * Lists AgentWXIsv rows matching an AgentWXIsvCriteria, reads one by Long id, and updates one by
 * key.
 */
package com.brivinia.partner.platform.dao;

import com.brivinia.partner.platform.model.AgentWXIsv;
import com.brivinia.partner.platform.model.AgentWXIsvCriteria;
import java.util.List;

public interface AgentWXIsvMapper {
    List<AgentWXIsv> selectByExample(AgentWXIsvCriteria example);

    AgentWXIsv selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(AgentWXIsv record);
}
