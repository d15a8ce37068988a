/*
 * Reads and edits component records: priority lists for a manager, a search with its count, single
 * lookups, child lists, and deletes by id.
 */
package com.brivinia.agent.dao;

import com.brivinia.agent.VO.AgentComponentCommon;
import com.brivinia.agent.VO.AgentManagerCommon;

import java.util.List;

public interface AgentComponentCommonMapper {
	
	List<AgentComponentCommon> getPriorities(AgentManagerCommon manager);

	List<AgentComponentCommon> selectComponent(AgentComponentCommon component);

	/** 添加一级组件
	 * @return */
	AgentComponentCommon addRoleComponent(AgentComponentCommon component);

	/** 查看组件详情
	 * @return */
	AgentComponentCommon getCompentDetail(Long id);

	/** 编辑组件
	 * @return */
	int editRoleComponent(AgentComponentCommon component);

	/** 删除组件
	 * @return */
	int deleteComponent(Long id);

	List<AgentComponentCommon> selectSon(Long id);

	
	int countPage(AgentComponentCommon component);

	/**
	 * Takes a primitive long, unlike deleteComponent's Long, so a null id unboxes and throws
	 * before the query runs.
	 */
	int deleteSecond(long id);

	/** 系统添加组件
	 * @return */
	int addSonComponent(AgentComponentCommon grandson);

}
