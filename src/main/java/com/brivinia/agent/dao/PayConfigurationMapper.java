/*
 * Declares queries for per-merchant pay configuration: a merchant list and count over the same
 * form and ids, a channel list with no argument, the channels and PayMerchantConf rows for one
 * merchant, and a delete of that merchant's conf rows.
 */
package com.brivinia.agent.dao;

import com.brivinia.agent.applyPay.payConfiguration.PayConfigurationFrom;
import com.brivinia.agent.applyPay.payConfiguration.PayConfigurationList;
import com.brivinia.agent.applyPay.payConfiguration.PayConfigurationListData;
import com.brivinia.agent.applyPay.payConfiguration.PayMerchantConf;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface PayConfigurationMapper {

	List<PayConfigurationList> getMerchantList(@Param("payConfigurationFrom") PayConfigurationFrom payConfigurationFrom,
			@Param("agentId") Long agentId, @Param("managerId") Long managerId);

	int getMerchantListCount(@Param("payConfigurationFrom") PayConfigurationFrom payConfigurationFrom,
			@Param("agentId") Long agentId, @Param("managerId") Long managerId);

	List<PayConfigurationListData> payChannelList();

	List<PayConfigurationListData> selectPayChannel(@Param("merchantId") Long merchantId);

	List<PayMerchantConf> selectPayMerchantConf(@Param("merchantId") Long merchantId);

	/**
	 * Returns nothing, so a caller cannot tell from the result how many rows were removed.
	 */
	void deletePayMerchantConf(@Param("merchantId") Long merchantId);

}
