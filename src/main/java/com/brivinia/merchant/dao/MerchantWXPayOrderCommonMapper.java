/*
 * Data-access interface that reads WeChat order views by order id or by reward order id, a ratio
 * value for a merchant, and an AgentAlipayOrder by order id. Each single-object lookup returns
 * null when no row matches.
 */
package com.brivinia.merchant.dao;

import com.brivitra.payment.query.order.dto.merchant.order.MerchantWXPayOrderCommon;
import com.brivinia.partner.platform.model.AgentAlipayOrder;

/**
 * @desc 商户相关微信订单dao层
 */
public interface MerchantWXPayOrderCommonMapper {
    Double getAgentProrataByMerchantId(Long merchantId);

    MerchantWXPayOrderCommon getWXPayOrderByOrderId(Long orderId);

    MerchantWXPayOrderCommon getWXrewardOrderByRewardOrderId(Long rewardOrderId);

    AgentAlipayOrder getAlipayOrderByOrderId(Long orderId);

}
