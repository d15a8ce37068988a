/*
 * Reads assistance records through two list-and-count pairs that share the AgentAssistVO filter,
 * plus a single-record lookup by Long id.
 */
package com.brivinia.agent.dao;

import com.brivinia.agent.VO.AgentAssistCommon;
import com.brivinia.agent.VO.AgentAssistVO;

import java.util.List;

public interface AgentAssistCommonMapper {

	int quantity(AgentAssistVO vo);

	List<AgentAssistCommon> inquire(AgentAssistVO vo);


	/** 查询协助信息数据*/
	int searchCount(AgentAssistVO vo);
	/** 查询所有协助信息数据*/
	List<AgentAssistCommon> search(AgentAssistVO vo);

	/**
     * 查询协助信息详情
     * @param id
     * @return
     */
	AgentAssistCommon getAgentAssistCommonById(Long id);
}
