/*
 * Declares sub-agent index queries: two merchant line series forms that take an IndexCommonVO,
 * IndexStatistics totals, and merchant counts for a year and month.
 */
package com.brivinia.agent.service;

import com.brivinia.agent.VO.BiscuitMap;
import com.brivinia.agent.VO.IndexCommonVO;
import com.brivinia.agent.VO.IndexStatistics;
import com.brivinia.agent.common.MyException;

import java.util.List;

/**
 * @文件名：IndexSubAgentService.java
 */
public abstract interface IndexSubAgentService {

	public abstract IndexCommonVO subAgentIndexMerchantLine(Long agentId,IndexCommonVO indexCommonVO) throws MyException, Exception;

	public abstract IndexCommonVO subAgentIndexMerchantLineZi(Long agentId, IndexCommonVO indexCommonVO) throws MyException, Exception;

	public abstract IndexStatistics subAgentStatistics(Long agentId) throws Exception;

	/**
	 * Only this method declares no checked exception; month is a boxed Integer, so null can be
	 * passed.
	 */
	public abstract List<BiscuitMap> getMerchantNumBySubAgent(Long agentId, String year, Integer month);
}
