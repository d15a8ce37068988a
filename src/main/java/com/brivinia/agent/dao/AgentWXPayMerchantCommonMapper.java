/*
 * Declares mapper statements for the WX pay merchant record tied to a merchant id: status setters
 * that return nothing, a status check, audit message lookup, stepwise updates, and list, count and
 * export queries in variants for all, agent, self and sub-agent scopes. Each list variant has a
 * count sibling taking the same AgentMerchantVO, so a paging caller can pass one filter object to
 * both.
 */
package com.brivinia.agent.dao;

import com.brivinia.agent.VO.AgentMerchantCommon;
import com.brivinia.agent.VO.AgentMerchantVO;
import com.brivinia.partner.platform.model.AgentWXAuditMsg;
import com.brivinia.partner.platform.model.AgentWXPayMerchant;
import com.brivinia.partner.platform.model.AgentWXPayMerchantWithBLOBs;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface AgentWXPayMerchantCommonMapper {

	void setHomologate(Long merchantId);

	void setUnHomologate(Long merchantId);

	void setHomologateing(@Param("id") Long merchantId, @Param("isvId") Long isvId);

	void setHomologateingSR(Long merchantId);

	int checkHomologateMerchantStatus(Long merchantId);

	List<AgentWXAuditMsg> getMsgByMerchantId(Long id);

	AgentWXPayMerchantWithBLOBs getAgentWXPayMerchantWithBLOBs(Long merchantId);

	List<AgentMerchantCommon> searchForAll(AgentMerchantVO agentMerchantVO);

	List<AgentMerchantCommon> searchForAgent(AgentMerchantVO agentMerchantVO);

	List<AgentMerchantCommon> searchForSelf(AgentMerchantVO agentMerchantVO);

	int searchCountForAll(AgentMerchantVO agentMerchantVO);

	int searchCountForAgent(AgentMerchantVO agentMerchantVO);

	int searchCountForSelf(AgentMerchantVO agentMerchantVO);

	void updateStaatusDataAuditStatus(Long id);

	void updateStaatusAccountVerificationStatus(Long id);

	void updateStaatusAgreementSignedStatus(Long id);

	AgentWXPayMerchant selectByMerchantId(Long merchantId);

	/**
	 * The first three step updates take the whole AgentWXPayMerchantWithBLOBs object, so the SQL
	 * reads its properties directly; the fourth takes only a merchant id.
	 */
	void updateByStep1(AgentWXPayMerchantWithBLOBs agentWXPayMerchant);

	void updateByStep2(AgentWXPayMerchantWithBLOBs agentWXPayMerchant);

	void updateByStep3(AgentWXPayMerchantWithBLOBs agentWXPayMerchant);

	void updateByStep4(Long merchantId);

	/**
	 * wxAppidConf is a Byte, so it can carry null as well as values from -128 to 127 into the
	 * statement.
	 */
	void updateWxPayMerchant(@Param("id") Long id,@Param("wxAppidConf") Byte wxAppidConf);

	int countSubAgentMerAll(AgentMerchantVO agentMerchantVO);

	List<AgentMerchantCommon> subAgentMerAll(AgentMerchantVO agentMerchantVO);

	List<AgentMerchantCommon> agentExport(AgentMerchantVO agentMerchantVO);

	List<AgentMerchantCommon> subAgentExport(AgentMerchantVO agentMerchantVO);

	/**
	 * Unlike selectByMerchantId, this binds the id under the explicit name merchantId; both return
	 * AgentWXPayMerchant.
	 */
	AgentWXPayMerchant getWXPayMerchantInfoByMerchantId(@Param("merchantId") Long merchantId);
}
