/*
 * Reads and updates agent records and agent reports. Most listings are count-and-select pairs over
 * one AgentVO, in head, plain, sub-agent, manager and customer-service variants, and single
 * records come back by Long id. Cancellation updates take a parameter map and return nothing. The
 * two expiry queries take no arguments.
 */
package com.brivinia.agent.dao;

import com.brivinia.agent.VO.AgentCommon;
import com.brivinia.agent.VO.AgentReportsCommon;
import com.brivinia.agent.VO.AgentReportsVO;
import com.brivinia.agent.VO.AgentVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface AgentCommonMapper {
	/**
	 * Counts for selectByHeadExample; both take the same AgentVO, so one filter object yields the
	 * rows and their total.
	 */
	int countByHeadExample(AgentVO agentVO);

	List<AgentCommon> selectByHeadExample(AgentVO agentVO);

	int countByExample(AgentVO agentVO);

	List<AgentCommon> selectByExample(AgentVO agentVO);


	/**
	 * Returns one AgentCommon for the key, or null when none matches; MyBatis throws if the query
	 * yields several rows.
	 */
	AgentCommon selectByPrimaryKey(Long key);
	/**新增或编辑代理商时，校验检测公司名称&手机号码是否被占用*/
	int checkCompanyAndMobilePhone(Map<String,Object> map);


	/**
	 * Pairs with selectSubAgent below, both taking one AgentVO.
	 */
	int countSubAgent(AgentVO vo);

	/**
	 * 渠道商管理:查询分页后的列表数据
	 * @param
	 * @return
	 */
	List<AgentCommon> selectSubAgent(AgentVO vo);

	int countSubAgentBySRExample(AgentVO vo);
	List<AgentCommon> selectSubAgentBySRExample(AgentVO agentVO);

	int countSubAgentByHeadExample(AgentVO vo);

	List<AgentCommon> selectSubAgentByHeadExample(AgentVO agentVO);

	int countSubAgentByExample(AgentVO vo);

	List<AgentCommon> selectSubAgentByExample(AgentVO agentVO);


	/*
	 * 查询条件为满足条件的的数据
	 * */
	List<AgentCommon> managerIdSearch(AgentVO vo);

	int managerIdSearchCount(AgentVO vo);
	/*
	 * 代理商资料管理|客户经理：查询客户经理筛选出来的商户
	 * */
	List<AgentCommon> selectByManagerId(Long managerId);
	/*
	 * 代理商资料管理|客户经理：查询客户经理列表
	 * */
	List<AgentCommon> selectAgentListByManagerId(Long managerId);

	/**
	 * 客户经理：注销客户经理， 处理客户经理所属代理商,取消与客户经理的关联
	 */
	void updateManagerOfAgentByCancel(Map<String, Object> params);
	/** 客服经理查询所有**/
	List<AgentCommon> customerServiceManagerSearchAll(AgentVO vo);

	int customerServiceManagerSearchAllCount(AgentVO vo);
	/** 查看客服经理一条数据**/
	AgentCommon customerServiceManagerInfoAll(Long id);
	/**
	 * 客服经理身份登陆查询自己的数据

	 * @return */
	List<AgentCommon> customerServiceSearchSelf(AgentVO vo);

	int customerServiceSearchSelfCount(AgentVO vo);
	/** 查看一条数据

	 * @return */
	AgentCommon customerServicenfoSelf(Long id);

	/** 客服专员查询所有**/
	List<AgentCommon> subCustomerServiceManagerSearchAll(AgentVO vo);

	int subCustomerServiceManagerSearchAllCount(AgentVO vo);
	/** 查看客服经理下 客服专员一条数据**/
	AgentCommon subCustomerServiceManagerInfoAll(Long id);
	/**
	 * 客服专员身份登陆查询自己的数据

	 * @return */
	List<AgentCommon> subCustomerServiceSearchSelf(AgentVO vo);

	int subCustomerServiceSearchSelfCount(AgentVO vo);
	/** 查看一条数据

	 * @return */
	AgentCommon subCustomerServicenfoSelf(Long id);

	/**
	 * 客服经理下 注销人员清单
	 * @return */
	List<AgentCommon> customerServiceCancel(Long id);

	/**
	 * 客服经理：注销客服经理， 处理客服经理所属代理商,取消与客服经理的关联
	 */
	void updateCustomerServiceOfAgentByCancel(HashMap<String, Object> params);

	/**定时器使用**/
	List<AgentCommon> monthExpire();
	/**
	 * Like monthExpire, takes no arguments, so any date window it applies lives in the mapped
	 * query itself.
	 */
	List<AgentCommon> dayExpire();

    int countAgentReports(AgentReportsVO agentReportsVO);

	/**
	 * Returns a single AgentReportsCommon from the filter that countAgentReports also takes,
	 * whereas selectReportById returns a list.
	 */
	AgentReportsCommon getAgentReportsList(AgentReportsVO agentReportsVO);

    List<AgentReportsCommon> selectReportById(AgentReportsVO agentReportsVO);

	/**
	 * Export variant: takes an AgentReportsVO and returns a list with no paired count.
	 */
	List<AgentReportsCommon> getAgentReportsExport(AgentReportsVO vo);
}
