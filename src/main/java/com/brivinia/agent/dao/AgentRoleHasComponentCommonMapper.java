/*
 * Maintains role-to-component links: deletes by key, adds one link, and lists the links for a role
 * id.
 */
package com.brivinia.agent.dao;

import com.brivinia.agent.VO.AddAllotRoleComponentReqDto;
import com.brivinia.partner.platform.model.AgentRoleHasComponentKey;

import java.util.List;

public interface AgentRoleHasComponentCommonMapper {
	
	/** 删除相关角色组件
	 * @return */
	int deleteByPrimaryKey(AgentRoleHasComponentKey key);

	/**
	 * Takes the same key type as deleteByPrimaryKey; which key fields each one matches is set by
	 * its own query.
	 */
	int deleteById(AgentRoleHasComponentKey key);

	/** 添加角色对应关系表
	 * @return */
	int addroleKey(AddAllotRoleComponentReqDto dto);

	/**
	 *
	 * 根据roleId，获取所拥有的组件
	 */
	List<AddAllotRoleComponentReqDto> selectRoleComponent(long roleId);

}
