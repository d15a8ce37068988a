/*
 * Declares dashboard statistics queries keyed on an agent: IndexStatistics summaries for
 * sub-agents, merchants and orders, monthly IndexCommon series with matching int totals, and
 * BiscuitMap lists for pie and map data. Id-only methods take a bare Long, range queries bind the
 * agent id and two time strings by name, and series methods take an IndexCommon carrying their
 * filters.
 */
package com.brivinia.agent.dao;

import com.brivinia.agent.VO.BiscuitMap;
import com.brivinia.agent.VO.IndexCommon;
import com.brivinia.agent.VO.IndexStatistics;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface IndexAgentMapper {

	IndexStatistics agentStatisticsSubAgentSelf(Long agentId);

	IndexStatistics agentStatisticsMerchantSelf(Long agentId);

	/**
	 * The agent id is bound as id here, not agentId, and both time bounds travel as strings, so
	 * their format must match what the mapped SQL compares against.
	 */
	IndexStatistics agentStatisticsOrderSelf(@Param("id") Long agentId,@Param("payStartTime") String payStartTime,@Param("payEndTime") String payEndTime);

	IndexStatistics agentStatisticsOrderSelfNew(@Param("id") Long agentId,@Param("payStartTime") String payStartTime,@Param("payEndTime") String payEndTime);

	List<IndexCommon> subAgentMonthUPCountSelf(IndexCommon indexCommon);

	int totalSubAgentCountSelf(IndexCommon indexCommon);

	int totalMerchantCountSelf(IndexCommon indexCommon);

	List<IndexCommon> merchantMonthUPCountSelf(IndexCommon indexCommon);

	List<BiscuitMap> merchantPieSelf(IndexCommon indexCommon);

	List<BiscuitMap> merchantPieSelf(Long agentId);

	List<IndexCommon> subAgentMonthUPCount(IndexCommon indexCommon);

	int totalSubAgentCount(IndexCommon indexCommon);

	List<IndexCommon> merchantMonthUPCount(IndexCommon indexCommon);

	int totalMerchantCount(IndexCommon indexCommon);

	IndexStatistics statisticsAgent(Long agentId);

	IndexStatistics statisticsMerchant(Long agentId);

	List<IndexCommon> aAgentPieSelf(IndexCommon indexCommon);

	List<BiscuitMap> aMerchantPieSelf(IndexCommon indexCommon);

	/**
	 * These two take a BiscuitMap as input as well as returning BiscuitMap rows, so the same type
	 * serves as filter and result.
	 */
	List<BiscuitMap> subAgentMap(BiscuitMap biscuitMap);

	List<BiscuitMap> subMerchantMap(BiscuitMap biscuitMap);

}
