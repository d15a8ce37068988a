/*
 * Deletes, inserts and updates AgentAssist rows, with delete and update matched on the Long id.
 */
package com.brivinia.partner.platform.dao;

import com.brivinia.partner.platform.model.AgentAssist;


public interface AgentAssistMapper {
    int deleteByPrimaryKey(Long id);

    int insertSelective(AgentAssist record);

    int updateByPrimaryKeySelective(AgentAssist record);
}
