/*
 * MyBatis mapper that reads AgentAliPayMerchant records, either one by merchant id or all those
 * carrying a given integer status.
 */
package com.brivinia.merchant.dao;

import com.brivinia.partner.platform.model.AgentAliPayMerchant;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface AgentAliPayMerchantCommonMapper {
    AgentAliPayMerchant selectByMerchantId(@Param("merchantId") Long merchantId);

    List<AgentAliPayMerchant> selectByStatus(int status);
}
