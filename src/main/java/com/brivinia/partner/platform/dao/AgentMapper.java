/*
 * Deletes, inserts, reads and updates Agent rows by Long id, and lists rows matching an
 * AgentCriteria.
 */
package com.brivinia.partner.platform.dao;

import com.brivinia.partner.platform.model.Agent;
import com.brivinia.partner.platform.model.AgentCriteria;
import java.util.List;

public interface AgentMapper {
    int deleteByPrimaryKey(Long id);

    int insertSelective(Agent record);

    List<Agent> selectByExample(AgentCriteria example);

    /**
     * Yields null for an unknown id.
     */
    Agent selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(Agent record);
}
