/*
 * Declares queries for LaCara application records: a list and count over the same form, agent id
 * and manager id, detail and merchant lookups by laCaraId, and a sign record lookup by request id.
 */
package com.brivinia.agent.dao;

import com.brivinia.agent.applyPay.laCara.ApplyLaCaraFrom;
import com.brivinia.agent.applyPay.laCara.ApplyLaCaraInfo;
import com.brivinia.agent.applyPay.laCara.ApplyLaCaraList;
import com.brivinia.partner.platform.model.AgentMerchant;
import com.brivinia.partner.platform.model.AgentSignLaCara;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface LaCaraMapper {

	List<ApplyLaCaraList> laCaraList(@Param("applyLaCaraFrom") ApplyLaCaraFrom applyLaCaraFrom, @Param("agentId") Long agentId,@Param("managerId") Long managerId);

	int laCaraListCount(@Param("applyLaCaraFrom") ApplyLaCaraFrom applyLaCaraFrom, @Param("agentId") Long agentId,@Param("managerId") Long managerId);

	ApplyLaCaraInfo laCaraInfo(@Param("laCaraId") Long laCaraId);

	AgentMerchant getMerchantByLaCaraId(@Param("laCaraId") Long laCaraId);

	/**
	 * Matches on the request id alone, unlike the LaCaraDirectMapper version that also binds an
	 * appId.
	 */
	AgentSignLaCara infoByRequestId(@Param("requestId") String requestId);

}
