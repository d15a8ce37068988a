/*
 * Inserts AgentAliRefreshToken rows and updates one by primary key, each call returning the
 * affected row count.
 */
package com.brivinia.partner.platform.dao;

import com.brivinia.partner.platform.model.AgentAliRefreshToken;

public interface AgentAliRefreshTokenMapper {
    int insertSelective(AgentAliRefreshToken record);

    int updateByPrimaryKeySelective(AgentAliRefreshToken record);
}
