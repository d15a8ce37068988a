package com.brivinia.agent.service;

import com.brivinia.agent.VO.AgentComponentCommon;
import com.brivinia.agent.common.MyException;

import java.util.List;

/**
 * 组件相关操作类
 */
public abstract interface AgentComponentService {

	/**
	 * 查询所有组件，并分页
	 * @param agentComponentCommon
	 * @return
	 */
	public abstract AgentComponentCommon selectComponent(AgentComponentCommon agentComponentCommon);

	/**
	 * 保存新增的组件
	 * @param agentComponentCommon 新增组件的名称和权限名称
	 */
	public abstract void addRoleComponent(AgentComponentCommon agentComponentCommon)  throws Exception,MyException;

	/**
	 * 通过组件id查询组件详细信息
	 * @param id 组件id
	 * @return
	 */
	public abstract AgentComponentCommon getCompentDetail(long id);

	/**
	 * 更新组件
	 * @param agentComponentCommon 更新的组件信息
	 * @return
	 */
	public abstract int editRoleComponent(AgentComponentCommon agentComponentCommon) throws Exception,MyException;

	/**
	 * 删除组件
	 * @param id 组件id
	 */
    public abstract void deleteComponent(Long id) throws Exception,MyException;

	/**
	 * 添加子组件
	 */
    public abstract void addSonComponent(AgentComponentCommon agentComponentCommon) throws Exception,MyException;

	/**
	 * 根据子组件id删除子组件
	 * @param id
	 * @throws Exception
	 */
    public abstract void deleteson(Long id) throws Exception,MyException;

	/**
	 * 查询子组件
	 * @param id
	 */
    public abstract List<AgentComponentCommon> getselectSon(long id);
}
