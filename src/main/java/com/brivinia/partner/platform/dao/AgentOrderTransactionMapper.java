/*
 * Inserts AgentOrderTransaction rows, lists those matching an AgentOrderTransactionCriteria, and
 * updates one by primary key, each write returning the affected row count.
 */
package com.brivinia.partner.platform.dao;

import com.brivinia.partner.platform.model.AgentOrderTransaction;
import com.brivinia.partner.platform.model.AgentOrderTransactionCriteria;
import java.util.List;

public interface AgentOrderTransactionMapper {
    int insertSelective(AgentOrderTransaction record);

    List<AgentOrderTransaction> selectByExample(AgentOrderTransactionCriteria example);

    int updateByPrimaryKeySelective(AgentOrderTransaction record);
}
