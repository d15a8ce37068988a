/*
 * Stores and reads customer advice records. Add, modify and delete return nothing, while searches
 * come as list-and-count pairs sharing one filter object.
 */
package com.brivinia.agent.dao;

import com.brivinia.agent.VO.AgentCustomerAdviceCommon;
import com.brivinia.agent.VO.AgentCustomerAdviceCommonVO;

import java.util.List;

public interface AgentCustomerAdviceCommonMapper {


	void add(AgentCustomerAdviceCommon agentCustomerAdviceCommon);

	List<AgentCustomerAdviceCommon> search(AgentCustomerAdviceCommonVO vo);

	int searchCount(AgentCustomerAdviceCommonVO vo);

	void delete(long id);

	void modification(AgentCustomerAdviceCommon agentAssistCommon);
	/**
     * 查询代理商反馈信息
     * @param
     * @return
     */
	AgentCustomerAdviceCommon getAgentCustomerAdviceCommonById(long id);

	/**
	 * Returns an int for one advice id; the id is a primitive long, so a null Long at the caller
	 * throws on unboxing.
	 */
	int checkAdvice(long id);

	List<AgentCustomerAdviceCommon> searchIndex(AgentCustomerAdviceCommonVO vo);
	int searchIndexCount(AgentCustomerAdviceCommonVO vo);

	int quantity(AgentCustomerAdviceCommonVO vo);

	List<AgentCustomerAdviceCommon> inquire(AgentCustomerAdviceCommonVO vo);

}
