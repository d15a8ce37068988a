/*
 * Reads an AgentSignXingYeAccount row by Long id and updates it by key.
 */
package com.brivinia.partner.platform.dao;

import com.brivinia.partner.platform.model.AgentSignXingYeAccount;

public interface AgentSignXingYeAccountMapper {
    AgentSignXingYeAccount selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(AgentSignXingYeAccount record);
}
