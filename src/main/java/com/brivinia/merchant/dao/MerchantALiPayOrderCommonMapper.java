/*
 * Data-access interface that reads Alipay order views by order id or by reward order id, and a
 * ratio value for a merchant.
 */
package com.brivinia.merchant.dao;

import com.brivinia.merchant.VO.MerchantALiPayOrderCommon;

public interface MerchantALiPayOrderCommonMapper {
	Double getAgentProrataByMerchantId(Long merchantId);

	MerchantALiPayOrderCommon getALiPayOrderByOrderId(Long orderId);

	MerchantALiPayOrderCommon getAliRewardOrderByrewardOrderId(Long rewardOrderId);
}
