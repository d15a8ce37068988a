/*
 * Declares queries for LaCara applications: a list and count over the same form, agent id and
 * manager id, detail and merchant lookups by laCaraId, a sign record lookup by request id and app
 * id, and two repeat checks. Compared with LaCaraMapper, it adds the appId binding and the device
 * and mchId checks.
 */
package com.brivinia.agent.dao;

import com.brivinia.agent.applyPay.laCara.ApplyLaCaraDeviceInfo;
import com.brivinia.agent.applyPay.laCara.ApplyLaCaraFrom;
import com.brivinia.agent.applyPay.laCara.ApplyLaCaraInfo;
import com.brivinia.agent.applyPay.laCara.ApplyLaCaraList;
import com.brivinia.partner.platform.model.AgentMerchant;
import com.brivinia.partner.platform.model.AgentSignLaCara;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface LaCaraDirectMapper {

	List<ApplyLaCaraList> laCaraList(@Param("applyLaCaraFrom") ApplyLaCaraFrom applyLaCaraFrom, @Param("agentId") Long agentId,@Param("managerId") Long managerId);

	int laCaraListCount(@Param("applyLaCaraFrom") ApplyLaCaraFrom applyLaCaraFrom, @Param("agentId") Long agentId,@Param("managerId") Long managerId);

	ApplyLaCaraInfo laCaraInfo(@Param("laCaraId") Long laCaraId);

	AgentMerchant getMerchantByLaCaraId(@Param("laCaraId") Long laCaraId);

	AgentSignLaCara infoByRequestId(@Param("requestId") String requestId, @Param("appId") String appId);

	/**
	 * Returns one ApplyLaCaraDeviceInfo for a device id and code; null means no row matched, and
	 * more than one matching row makes MyBatis throw for a single-object return.
	 */
	ApplyLaCaraDeviceInfo checkLaCaraDeviceRepeat(@Param("deviceId")  Long deviceId, @Param("deviceCode") String deviceCode);

	/**
	 * Same single-row rule, taking the application id and the mchId string as named parameters.
	 */
	ApplyLaCaraInfo checkMchidRepeat(@Param("laCaraId") Long laCaraId, @Param("mchId") String mchId);

}
