/*
 * Declares queries for sub-merchant management applications: detail and merchant lookups by
 * subMchManageId, a list and count over the same form, agent id and manager id, an isv list with
 * no argument, and an update of a merchant's pay channel.
 */
package com.brivinia.agent.dao;

import com.brivinia.agent.applyPay.wxSubMchManage.ApplyIsvList;
import com.brivinia.agent.applyPay.wxSubMchManage.ApplyWXSubMchManageInfo;
import com.brivinia.agent.applyPay.wxSubMchManage.ApplyWxSubMchFrom;
import com.brivinia.agent.applyPay.wxSubMchManage.ApplyWxSubMchManageList;
import com.brivinia.partner.platform.model.AgentMerchant;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface WxSubMchManageMapper {

	ApplyWXSubMchManageInfo wXSubMchManageInfo(@Param("subMchManageId") Long subMchManageId);

	AgentMerchant getMerchantBySubMchManageId(@Param("subMchManageId") Long subMchManageId);

	List<ApplyWxSubMchManageList> wXSubMchManageList(@Param("applyWxSubMchFrom") ApplyWxSubMchFrom applyWxSubMchFrom, @Param("agentId") Long agentId, @Param("managerId") Long managerId);

	int wXSubMchManageListCount(@Param("applyWxSubMchFrom") ApplyWxSubMchFrom applyWxSubMchFrom, @Param("agentId") Long agentId, @Param("managerId") Long managerId);

	List<ApplyIsvList> selectIsvList();

	/**
	 * payChannelId is a primitive int, so a caller cannot pass null; it is bound by name next to
	 * merchantId, and nothing is returned about rows changed.
	 */
	void updatePayMerchantChannel(@Param("merchantId") Long merchantId, @Param("payChannelId") int payChannelId);
}
