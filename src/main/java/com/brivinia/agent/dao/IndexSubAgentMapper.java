/*
 * Declares dashboard queries for a sub-agent view: merchant line series and counts from an
 * IndexCommon filter, a BiscuitMap pie grouped by manager, and IndexStatistics summaries for
 * merchants and orders.
 */
package com.brivinia.agent.dao;

import com.brivinia.agent.VO.BiscuitMap;
import com.brivinia.agent.VO.IndexCommon;
import com.brivinia.agent.VO.IndexStatistics;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface IndexSubAgentMapper {

	List<IndexCommon> subAgentIndexMerchantLine(IndexCommon indexCommon);

	List<IndexCommon> subAgentIndexMerchantLineZi(IndexCommon indexCommon);

	int subAgentIndexMerchantLineCount(IndexCommon indexCommon);

	int subAgentIndexMerchantCountSelf(IndexCommon indexCommon);

	List<BiscuitMap> subAgentIndexManagerPieByManager(IndexCommon indexCommon);

	IndexStatistics subAgentStatisticsMerchantSelf(Long agentId);

	/**
	 * The order summaries bind the id as managerId along with start and end time strings, while
	 * the merchant summary above takes a bare Long agentId.
	 */
	IndexStatistics subAgentStatisticsOrderSelf(@Param("managerId") Long managerId,@Param("payStartTime") String payStartTime,@Param("payEndTime") String payEndTime);

	IndexStatistics subAgentStatisticsOrderSelfNew(@Param("managerId") Long managerId,@Param("payStartTime") String payStartTime,@Param("payEndTime") String payEndTime);


}
