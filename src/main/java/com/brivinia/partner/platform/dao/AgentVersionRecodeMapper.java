/*
 * Deletes, inserts and updates AgentVersionRecode rows, matching delete and update on the Long id.
 */
package com.brivinia.partner.platform.dao;

import com.brivinia.partner.platform.model.AgentVersionRecode;


public interface AgentVersionRecodeMapper {
    int deleteByPrimaryKey(Long id);

    int insertSelective(AgentVersionRecode record);

    int updateByPrimaryKeySelective(AgentVersionRecode record);
}
