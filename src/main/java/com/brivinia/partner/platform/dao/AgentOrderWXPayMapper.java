/*
 * Inserts AgentOrderWXPay rows, lists those matching an AgentOrderWXPayCriteria, and updates one
 * by primary key; no delete is declared.
 */
package com.brivinia.partner.platform.dao;

import com.brivinia.partner.platform.model.AgentOrderWXPay;
import com.brivinia.partner.platform.model.AgentOrderWXPayCriteria;
import java.util.List;

public interface AgentOrderWXPayMapper {
    int insertSelective(AgentOrderWXPay record);

    List<AgentOrderWXPay> selectByExample(AgentOrderWXPayCriteria example);

    int updateByPrimaryKeySelective(AgentOrderWXPay record);
}
