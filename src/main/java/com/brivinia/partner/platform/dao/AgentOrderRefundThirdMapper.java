/*
 * Inserts AgentOrderRefundThird rows and lists those matching an AgentOrderRefundThirdCriteria; no
 * update or delete is declared.
 */
package com.brivinia.partner.platform.dao;

import com.brivinia.partner.platform.model.AgentOrderRefundThird;
import com.brivinia.partner.platform.model.AgentOrderRefundThirdCriteria;
import java.util.List;

public interface AgentOrderRefundThirdMapper {
    int insert(AgentOrderRefundThird record);

    List<AgentOrderRefundThird> selectByExample(AgentOrderRefundThirdCriteria example);
}
