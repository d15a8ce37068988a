/*
 * MyBatis mapper that returns the AgentOrderReturnBack record of an order, or null when no row
 * matches.
 */
package com.brivinia.merchant.dao;

import com.brivinia.partner.platform.model.AgentOrderReturnBack;

import org.apache.ibatis.annotations.Param;

public interface MerchantOrderReturnBackCommonMapper {
    AgentOrderReturnBack getOrderReturnBackByOrderId(@Param("orderId") Long orderId);
}
