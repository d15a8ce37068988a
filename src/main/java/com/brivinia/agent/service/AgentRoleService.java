package com.brivinia.agent.service;

import com.brivinia.agent.VO.AddAllotRoleComponentReqDto;
import com.brivinia.agent.VO.AgentComponentCommon;
import com.brivinia.agent.VO.AgentRoleCommon;
import com.brivinia.agent.VO.AgentRoleVO;
import com.brivinia.agent.common.MyException;

import java.util.List;

/**
 * 角色相关操作类
 */
public abstract interface AgentRoleService {

	/**
	 * 查询所有角色，并分页
	 * @param agentRoleVO
	 * @return
	 */
	public abstract AgentRoleVO searchAll(AgentRoleVO agentRoleVO);

	/**
	 * 新增角色
	 * @param agentRoleCommon 新角色信息
	 * @return
	 */
	public abstract int addRole(AgentRoleCommon agentRoleCommon);

	/**
	 * 更新角色信息
	 * @param agentRoleCommon
	 * @return
	 */
	public abstract int editRole(AgentRoleCommon agentRoleCommon);

	/**
	 * 查询角色详细信息
	 * @param id 角色id
	 * @return
	 */
	public abstract AgentRoleCommon getRoleDetail(Long id);

	/**
	 * 查询组件列表
	 * @return
	 */
	public abstract List<AgentComponentCommon> getComponentList(AgentComponentCommon color);

	/**
	 * 管理角色与权限的分配
	 * @param roleId 角色id
	 * @param para 权限id
	 * @throws Exception
	 */
	public abstract int allotRoleComponent(long roleId, String[] para)  throws MyException, Exception;

	/**
	 * 查看已有的权限
	 * @param roleId
	 * @return
	 */
	public abstract List<AddAllotRoleComponentReqDto>  getHaving(long roleId);
}
