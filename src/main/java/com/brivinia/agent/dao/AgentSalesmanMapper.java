/*
 * Declares MyBatis mapper statements over agent manager records: filtered lists with matching int
 * counts, lookups by id, a login lookup, role linking and password changes. Methods taking one VO
 * let the mapped SQL read its properties directly, while methods with @Param annotations bind each
 * argument under the given name. Each list method and its count take the same VO type, so a caller
 * can pass one filter object to both.
 */
package com.brivinia.agent.dao;

import com.brivinia.agent.VO.AgentManagerCommon;
import com.brivinia.agent.VO.AgentManagerVO;
import com.brivinia.agent.VO.AgentMerchantCommon;
import com.brivinia.agent.VO.AgentMerchantVO;
import com.brivinia.agent.VO.AgentUserCommon;
import com.brivinia.agent.VO.AgentUserCommonVO;
import com.brivinia.partner.platform.model.AgentManager;
import com.brivinia.partner.platform.model.AgentUser;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface AgentSalesmanMapper {

	List<AgentManagerCommon>search (AgentManagerVO agentManagerVO);

	int searchCount (AgentManagerVO agentManagerVO);

	List<AgentManagerCommon>agentDetailSearch (AgentManagerVO agentManagerVO);

	int agentDetailSearchCount (AgentManagerVO agentManagerVO);

	AgentManagerCommon login(AgentUser agentUser);

	int addUserHasRole(AgentManagerCommon agentManagerCommon);

	List<AgentManagerCommon> getManager(@Param("id") Long managerId);

	/**
	 * Binds mobilePhone and id as separate named parameters; the result is a list, so zero, one or
	 * several rows can come back.
	 */
	List<AgentManagerCommon>check(@Param("mobilePhone") String mobilePhone,@Param("id") Long id);

	List<AgentManagerCommon>export(AgentManagerVO agentManagerVO);

	/**
	 * Unlike the other lookups here, this returns model AgentManager rows rather than
	 * AgentManagerCommon.
	 */
	List<AgentManager> selectByAgentId(Long id);

	List<AgentMerchantCommon> managerIMerchantMerchant(AgentMerchantVO agentMerchantVO);

	int managerIdMerchantCount(AgentMerchantVO agentMerchantVO);

	int changePassword(AgentUserCommonVO agentUserCommonVO);

	List<AgentUserCommon> changeOldPassword(AgentUserCommonVO agentUserCommonVO);

	AgentManagerCommon getMyInfo(Long id);

	List<AgentManagerCommon> cancelInfo(Long id);

	List<AgentManagerCommon>selectManagerListByAgentId(AgentManagerCommon agentManagerCommon);

	AgentManagerCommon reset(Long managerId);
}
