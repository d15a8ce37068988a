package com.brivinia.agent.dao;

import com.brivinia.agent.VO.AgentComponentCommon;
import com.brivinia.agent.VO.AgentRoleCommon;
import com.brivinia.agent.VO.AgentRoleVO;

import java.util.List;

/**
 * 
 * 代理商：-》【系统角色设置】&【权限分配信息维护】
 *
 */
public interface AgentRoleCommonMapper {

	/*
	 * 代理商角色权限获取数据
	 * */
	List<AgentRoleCommon> searchAll(AgentRoleVO vo);

	/*
	 * 代理商角色权限添加
	 * */
	int addRole(AgentRoleCommon role);
	
	/*
	 * 代理商角色权限编辑
	 * */
	int editRole(AgentRoleCommon role);

	/*
	 * 代理商角色权限详细
	 * */
	AgentRoleCommon getRoleDetail(Long id);

	/*
	 * 角色权限添加获得所有四级
	 * */
	List<AgentComponentCommon> getComponentList(AgentComponentCommon sanJi);

	/*
	 * 角色权限编辑数据反显
	 * */
	List<AgentComponentCommon> getComponentListByRoleId(Long id);

	/**
	 * 角色权限分配
	 * 根据角色对组件进行分配
	 */
	int insertRoleComponent(List param);

	/** 获取页数
	 * @return*/
	int countPage(AgentRoleVO vo);
}
