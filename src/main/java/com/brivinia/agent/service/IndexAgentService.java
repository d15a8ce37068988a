/*
 * Declares chart and statistic queries for an agent's index view: line series as IndexCommonVO,
 * pie and map data as BiscuitMap lists, and IndexStatistics totals. Each method takes the agent id
 * first, and several come in plain and Self forms.
 */
package com.brivinia.agent.service;

import com.brivinia.agent.VO.BiscuitMap;
import com.brivinia.agent.VO.IndexCommonVO;
import com.brivinia.agent.VO.IndexStatistics;

import java.util.List;

/**
 * @文件名：IndexAgentService.java
 */
public abstract interface IndexAgentService {

	public abstract IndexCommonVO subAgentLineSelf(Long agentId);

	public abstract IndexCommonVO merchantLineSelf(Long agentId);

	/**
	 * The pie methods share the trailing String paperworkDir and Integer id parameters.
	 */
	public abstract List<BiscuitMap> merchantPieSelf(Long agentId, String paperworkDir, Integer id);

	public abstract IndexStatistics agentStatisticsSelf(Long agentId) throws Exception;

	public abstract IndexCommonVO subAgentLine(Long agentId);

	public abstract IndexCommonVO merchantLine(Long agentId);

	/**
	 * statistics declares no checked exception, while agentStatistics and agentStatisticsSelf
	 * declare Exception.
	 */
	public abstract IndexStatistics statistics(Long agentId);

	public abstract List<BiscuitMap> aAgentPieSelf(Long agentId, String paperworkDir, Integer id);

	public abstract List<BiscuitMap> aMerchantPieSelf(Long agentId, String paperworkDir, Integer id);

	public abstract IndexStatistics agentStatistics(Long agentId) throws Exception;

	/**
	 * The two map methods take only the agent id and declare Exception.
	 */
	public abstract List<BiscuitMap> subAgentMap(Long agentId) throws Exception;

	public abstract List<BiscuitMap> subMerchantMap(Long agentId) throws Exception;
}
