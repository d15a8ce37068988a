/*
 * Deletes, inserts, reads and updates AgentManager rows by Long id, and lists rows matching an
 * AgentManagerCriteria.
 */
package com.brivinia.partner.platform.dao;

import com.brivinia.partner.platform.model.AgentManager;
import com.brivinia.partner.platform.model.AgentManagerCriteria;
import java.util.List;

public interface AgentManagerMapper {
    int deleteByPrimaryKey(Long id);

    int insertSelective(AgentManager record);

    List<AgentManager> selectByExample(AgentManagerCriteria example);

    /**
     * Returns null when no row has this id.
     */
    AgentManager selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(AgentManager record);
}
