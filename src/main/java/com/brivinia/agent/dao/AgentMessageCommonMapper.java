/*
 * Reads and writes message records: recipients by code, plus send, count, clear and list calls
 * sharing one filter type.
 */
package com.brivinia.agent.dao;

import com.brivinia.agent.VO.AgnetMessageCommon;
import com.brivinia.agent.VO.AgnetMessageCommonVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface AgentMessageCommonMapper {

	List<AgnetMessageCommon> addressee(@Param(value = "code")String code);

	int send(AgnetMessageCommonVO vo);

	int quantity(AgnetMessageCommonVO vo);

	int quantityAll(AgnetMessageCommonVO vo);

	int emptyRecord(AgnetMessageCommonVO vo);

	List<AgnetMessageCommon> inquire(AgnetMessageCommonVO vo);

	/**
	 * Takes no argument, so this total ignores any filter.
	 */
	int agentQuantity();

	int subAgentQuantity();

	int initialize(Long id);

}
