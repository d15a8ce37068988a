/*
 * Reads and updates merchant records. Listings come as list-and-count pairs sharing one
 * AgentMerchantVO filter, in several caller-scope variants. Single records, deletion and status
 * changes take a Long id, and the status changes return nothing, so callers get no row count back.
 * The name and phone checks return matching rows as a list.
 */
package com.brivinia.agent.dao;

import com.brivinia.agent.VO.AgentMerchantCommon;
import com.brivinia.agent.VO.AgentMerchantVO;

import java.util.HashMap;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface AgentCommercialMapper {

	int isMerchantNumOnly(String merchantNum);



	/**
	 * Pairs with the count method below it; both take the same AgentMerchantVO, so one filter
	 * object drives both the rows and their total.
	 */
	List<AgentMerchantCommon> searchForAll(AgentMerchantVO vo);
	int searchCountForAll(AgentMerchantVO vo);
	List<AgentMerchantCommon> searchForAgent(AgentMerchantVO vo);
	int searchCountForAgent(AgentMerchantVO vo);
	List<AgentMerchantCommon> searchForManager(AgentMerchantVO vo);
	int searchCountForManager(AgentMerchantVO vo);
	/** 查询某一个商户详情

	 * @return */
	AgentMerchantCommon detailed(Long id);
	/** 删除某一商户根据ID

	 * @return */
	int delete(Long id);
	/** 注销某一个商户根据ID */
	void logout(Long id);
	/**反注销某一个商户根 */
	void unLogout(Long id);
	/**取消代理** */
	void unStertMerhcant(Long id);
	/**取消代理** */
	void unStertMerhcantRen(Long id);
	/** 代理某一个商户 */
	void StertMerhcant(Long id);
	/** 代理某一个商户人员进行判断 */
	void StertMerhcantRen(Long id);

	/** 获取下级代理商，监测手机号是否重复
	 * @return */
	List<AgentMerchantCommon> checkMobilePhone(@Param("mobilePhone") String mobilePhone);

	/** 获取下级代理商，检查名称名称 */
	List<AgentMerchantCommon> checkName(@Param("checkName") String checkName);


	/**
	 * Takes the same filter as the search methods but has no paired count.
	 */
	List<AgentMerchantCommon> export(AgentMerchantVO vo);

	/**
	 * 接口调用
	 * 根据商户的账号id来返回这个商户的代理商id
	 */
	Integer pAgentId(@Param("id") long id);

	/*
	 * 查询条件为满足条件的的商户信息
	 * */
	List<AgentMerchantCommon> searchManager(AgentMerchantVO vo);

	/**
	 * Total for searchManager, taking the identical AgentMerchantVO.
	 */
	int searchManagerCount(AgentMerchantVO vo);

	/** 查询下级代理商的商户
	 * @return */
	List<AgentMerchantCommon> agentDetailSearchMerchant(AgentMerchantVO vo);
	/** 查询下级代理商的商户数量
	 * @return */
	int agentDetailSearchMerchantCount(AgentMerchantVO vo);
	/**
	 *
	 * 代理商资料管理：客户经理
	 *
	 */
	List<AgentMerchantCommon> selectMerchantListByManager(Long managerId);

	/**
	 *
	 * 通用方法
	 * 注销客户经理， 处理客户经理所属商户,取消与客户经理的关联
	 * @param params
	 */
	void updateManagerOfMerchantByCancel(HashMap<String, Object> params);
	/** 客服经理查询所有**/
	List<AgentMerchantCommon> customerServiceManagerSearchAll(AgentMerchantVO vo);

	/**
	 * Count twin of customerServiceManagerSearchAll; pass it the same filter object so the total
	 * matches the rows.
	 */
	int customerServiceManagerSearchAllCount(AgentMerchantVO vo);
	/** 查看客服经理一条数据**/
	AgentMerchantCommon customerServiceManagerInfoAll(Long id);
	/**
	 * 客服经理身份登陆查询自己的数据

	 * @return */
	List<AgentMerchantCommon> customerServiceSearchSelf(AgentMerchantVO vo);

	/**
	 * Count twin of customerServiceSearchSelf, taking the same AgentMerchantVO.
	 */
	int customerServiceSearchSelfCount(AgentMerchantVO vo);
	/** 查看一条数据

	 * @return */
	AgentMerchantCommon customerServicenfoSelf(Long id);

	/**
	 * 客服经理已注销的商户清单
	 * @return */
	List<AgentMerchantCommon> customerServiceCancel(Long id);


}
