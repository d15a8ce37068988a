/*
 * Declares index-page chart and statistic queries: line series and counts as IndexCommonVO, pie
 * and map data as BiscuitMap lists, IndexStatistics totals, and a coordinate list. Several methods
 * take no agent id at all, while the Self methods take one first.
 */
package com.brivinia.agent.service;

import com.brivinia.agent.VO.AgentLatitudeAndLongitudeVo;
import com.brivinia.agent.VO.BiscuitMap;
import com.brivinia.agent.VO.IndexCommonVO;
import com.brivinia.agent.VO.IndexStatistics;
import com.brivinia.agent.common.MyException;

import java.util.List;

/**
 * @文件名：IndexService.java
 */
public abstract interface IndexService {
	
	public abstract IndexCommonVO agent_broke_line() throws MyException, Exception;
	
	/**
	 * year is a String and month a boxed Integer, so a null month can be passed.
	 */
	public abstract List<BiscuitMap> getAgentNum(IndexCommonVO  indexCommonVO,String year, Integer month);
	
	public abstract List<BiscuitMap> getMerchantNumByAgent(String year, Integer month);
	
	/**
	 * Takes and returns IndexCommonVO, so the same type carries the query in and the result out.
	 */
	public abstract IndexCommonVO relationPig(IndexCommonVO searchVO) throws Exception;
	
	public abstract IndexCommonVO managerCount() throws MyException, Exception;
	
	public abstract IndexCommonVO ordinary_nget(Long agentId, IndexCommonVO  indexCommonVO) throws MyException, Exception;
	
	public abstract IndexCommonVO index_managerPie(Long agentId);
	
	public abstract List<BiscuitMap> merchantMap();

	public abstract List<BiscuitMap> agentMap(Long agentId);

	/**
	 * statistics takes no argument, while subAgentStatistics and statisticsSelf take the agent id.
	 */
	public abstract IndexStatistics statistics() throws Exception;
	public abstract IndexStatistics subAgentStatistics(Long agentId) throws Exception;
	
	public abstract IndexCommonVO agentLineSelf(Long agentId) throws MyException, Exception;

	/**
	 * taskCode and id follow the VO; merchantPieSelf below takes the same pair without the VO.
	 */
	public abstract List<BiscuitMap> agentPieSelf(Long agentId, IndexCommonVO indexCommonVO, String taskCode, Integer id) throws MyException, Exception;

	public abstract IndexCommonVO merchantLineSelf(Long agentId) throws MyException, Exception;
	
	public abstract List<BiscuitMap> merchantPieSelf(Long agentId, String taskCode, Integer id) throws MyException, Exception;
	
	public abstract IndexStatistics statisticsSelf(Long agentId) throws Exception;
	
	/**
	 * Declares no checked exceptions, like merchantMap and agentMap.
	 */
	public abstract List<AgentLatitudeAndLongitudeVo> latitudeAndLongitude();

	public abstract IndexCommonVO customerServiceAgent();
}
