/*
 * Inserts AgentOrderRefund rows with the full insert, lists them by AgentOrderRefundCriteria, and
 * updates one by primary key.
 */
package com.brivinia.partner.platform.dao;

import com.brivinia.partner.platform.model.AgentOrderRefund;
import com.brivinia.partner.platform.model.AgentOrderRefundCriteria;
import java.util.List;

public interface AgentOrderRefundMapper {
    int insert(AgentOrderRefund record);

    List<AgentOrderRefund> selectByExample(AgentOrderRefundCriteria example);

    int updateByPrimaryKeySelective(AgentOrderRefund record);
}
