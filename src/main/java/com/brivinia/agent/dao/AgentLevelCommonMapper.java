/*
 * Reads level records and updates one, returning an int result.
 */
package com.brivinia.agent.dao;

import com.brivinia.agent.VO.AgentLevelCommon;
import com.brivinia.agent.VO.AgentLevelCommonVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface AgentLevelCommonMapper {

	/** 查询代理商贩卖的等级商品数据
	 * @return */
	List<AgentLevelCommon> search(AgentLevelCommonVO vo);

	/**
	 * Takes no filter, so its total does not follow the filter given to search.
	 */
	int countLevel();

	int update(AgentLevelCommon common);

	AgentLevelCommon searchById(@Param(value = "id")Long id);

	List<AgentLevelCommon> searchLevel();
}
