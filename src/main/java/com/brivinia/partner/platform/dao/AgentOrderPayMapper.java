/*
 * Inserts, reads by Long id, lists by AgentOrderPayCriteria and updates AgentOrderPayWithBLOBs
 * rows, every method using that WithBLOBs type.
 */
package com.brivinia.partner.platform.dao;

import com.brivinia.partner.platform.model.AgentOrderPayCriteria;
import com.brivinia.partner.platform.model.AgentOrderPayWithBLOBs;
import java.util.List;

public interface AgentOrderPayMapper {
    int insertSelective(AgentOrderPayWithBLOBs record);

    List<AgentOrderPayWithBLOBs> selectByExampleWithBLOBs(AgentOrderPayCriteria example);

    /**
     * Returns null when no row has this id.
     */
    AgentOrderPayWithBLOBs selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(AgentOrderPayWithBLOBs record);
}
