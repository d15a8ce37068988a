/*
 * Only inserts AgentOrderWXRefund rows, returning the affected row count.
 */
package com.brivinia.partner.platform.dao;

import com.brivinia.partner.platform.model.AgentOrderWXRefund;

public interface AgentOrderWXRefundMapper {
    int insert(AgentOrderWXRefund record);
}
