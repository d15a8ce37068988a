/*
 * Inserts, lists by AgentOrderAliPayCriteria and updates by primary key, every method working on
 * the AgentOrderAliPayWithBLOBs type.
 */
package com.brivinia.partner.platform.dao;

import com.brivinia.partner.platform.model.AgentOrderAliPayCriteria;
import com.brivinia.partner.platform.model.AgentOrderAliPayWithBLOBs;
import java.util.List;

public interface AgentOrderAliPayMapper {
    int insertSelective(AgentOrderAliPayWithBLOBs record);

    List<AgentOrderAliPayWithBLOBs> selectByExampleWithBLOBs(AgentOrderAliPayCriteria example);

    int updateByPrimaryKeySelective(AgentOrderAliPayWithBLOBs record);
}
