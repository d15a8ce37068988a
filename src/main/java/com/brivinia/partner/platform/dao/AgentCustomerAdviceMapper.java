/*
 * Inserts AgentCustomerAdvice rows and updates an existing one matched by its primary key.
 */
package com.brivinia.partner.platform.dao;

import com.brivinia.partner.platform.model.AgentCustomerAdvice;

public interface AgentCustomerAdviceMapper {
    int insertSelective(AgentCustomerAdvice record);

    int updateByPrimaryKeySelective(AgentCustomerAdvice record);
}
