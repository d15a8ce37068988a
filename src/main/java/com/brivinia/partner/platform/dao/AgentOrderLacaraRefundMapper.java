/*
 * Only inserts AgentOrderLacaraRefund rows, returning the affected row count.
 */
package com.brivinia.partner.platform.dao;

import com.brivinia.partner.platform.model.AgentOrderLacaraRefund;

public interface AgentOrderLacaraRefundMapper {
    int insertSelective(AgentOrderLacaraRefund record);
}
