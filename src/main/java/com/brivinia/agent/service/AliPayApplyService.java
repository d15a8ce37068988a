/*
 * Declares Alipay merchant application and shop-opening operations: searches over
 * AgentAliPayMerchantCommonVO, submission and audit, region and category lookups, and shop-state
 * refreshes that can raise the Alipay SDK's AlipayApiException. Shop info, deletion and state
 * refresh each come in plain, agent and agent-manager forms, with each form taking more caller
 * ids.
 */
package com.brivinia.agent.service;

import com.alipay.api.AlipayApiException;
import com.brivinia.agent.VO.AgentAliPayMerchantCommon;
import com.brivinia.agent.VO.AgentAliPayMerchantCommonVO;
import com.brivinia.agent.VO.AliResponseVO;
import com.brivinia.agent.common.MyException;
import com.brivinia.partner.platform.model.AgentAliCategoryDetail;
import com.brivinia.partner.platform.model.AgentAliIsv;
import com.brivinia.partner.platform.model.AgentAliPayMerchant;
import com.brivinia.partner.platform.model.AgentMerchantRegionInfo;

import java.util.List;
import java.util.Map;

public abstract interface AliPayApplyService {

    /**
     * Takes no agent id, while searchAliMerchantAll below takes one as a primitive long after the
     * VO.
     */
    public abstract AgentAliPayMerchantCommonVO searchAliMerAll(AgentAliPayMerchantCommonVO searchVO);

    public abstract void auditAliMerchantAll(AgentAliPayMerchantCommon item);

    /**
     * agentId is a primitive long here, so callers cannot pass null.
     */
    public abstract AgentAliPayMerchantCommonVO searchAliMerchantAll(AgentAliPayMerchantCommonVO agentWxMerchantCommonVO, long agentId);

    public abstract int agentSubmit(AgentAliPayMerchantCommon company)  throws Exception;

    /**
     * cityId is an int, while categoryId in the category lookups is a String.
     */
    public abstract List<AgentMerchantRegionInfo> getCityCode(int cityId);

    public abstract List<AgentAliCategoryDetail> getShopType(String categoryId);

    public abstract void setOpenShopState(AliResponseVO aliResponseVO)  throws Exception;

    public abstract Map<String, Object> aliOpenShopSubmit(long id)  throws Exception;

    public abstract int saveOpenShopInfo(AgentAliPayMerchant agentAliPayMerchant);

    public abstract AgentAliPayMerchant searchShopInfo(long companyId);

    public abstract String getCategoryName(String categoryId);

    /**
     * Declares AlipayApiException and MyException but not Exception, so callers need not catch
     * wider checked exceptions.
     */
    public abstract void getOpenShopStateActive(long companyId) throws AlipayApiException, MyException;

    public abstract String getCityName(int cityId);

    public abstract AgentAliCategoryDetail getCateDetail(String categoryId);

    /**
     * aliProrata is a boxed Double, so null can reach the implementation.
     */
    public abstract void setaliProrata(Long agentId, Double aliProrata) throws MyException, Exception;

    public abstract void refAppAuthTokenState(Long productId) throws Exception;

    public abstract void setShopId(AgentAliPayMerchant agentAliPayMerchant) throws Exception;

    public abstract List<AgentAliIsv> getIsv() throws Exception;

	public abstract void deleteApplyAll(long id)throws Exception;
	
	/**
	 * The record id comes first here, whereas deleteApplyAgentManager puts the user id first; both
	 * positions are long, so a swap still compiles.
	 */
	public abstract void deleteApplyAgent(long id, long nowmAgentId) throws Exception;

	public abstract AgentAliPayMerchantCommonVO searchSubAgentAll(AgentAliPayMerchantCommonVO searchVO, long agentId)
			throws Exception;

	public abstract AgentAliPayMerchantCommonVO searchSubAgentDetail(Long userId, Long companyId)
			throws Exception;

	public abstract AgentAliPayMerchant searchAgentShopInfo(long nowUserId, Long companyId)
			throws Exception;

	/**
	 * compayId is a boxed Long, while nowUserId is primitive.
	 */
	public abstract void getOpenShopStateActiveAgent(long nowUserId, Long compayId)
			throws AlipayApiException, MyException;

	public abstract AgentAliPayMerchantCommonVO searchAgentAliPay(AgentAliPayMerchantCommonVO searchVO, Long companyIds,
			Long uid);

	/**
	 * The agent-manager form of searchShopInfo adds nowUserId and uid to companyId.
	 */
	public abstract AgentAliPayMerchant searchAgentManagerShopInfo(long nowUserId, Long companyId, Long uid)
			throws MyException, Exception;

	public abstract void deleteApplyAgentManager(long nowUserId, long companyId, Long uid) throws Exception;

	public abstract void getOpenShopStateActiveAgentManager(long nowUserId, Long compayId, Long uid)
			throws AlipayApiException, MyException;
}
