/*
 * Inserts AgentWorkLogging rows and updates one by primary key, each returning the row count.
 */
package com.brivinia.partner.platform.dao;

import com.brivinia.partner.platform.model.AgentWorkLogging;

public interface AgentWorkLoggingMapper {
    int insertSelective(AgentWorkLogging record);

    int updateByPrimaryKeySelective(AgentWorkLogging record);
}
