/*
 * Declares dashboard queries for the index page: IndexCommon time series, int totals, BiscuitMap
 * lists for pies and maps, IndexStatistics summaries and a coordinate list. Some methods take no
 * argument, some take a manager or agent id, some take start and end time strings bound by name,
 * and the series and self methods take an IndexCommon carrying their filters.
 */
package com.brivinia.agent.dao;

import com.brivinia.agent.VO.AgentCommon;
import com.brivinia.agent.VO.AgentLatitudeAndLongitudeCommon;
import com.brivinia.agent.VO.BiscuitMap;
import com.brivinia.agent.VO.IndexCommon;
import com.brivinia.agent.VO.IndexCommonVO;
import com.brivinia.agent.VO.IndexStatistics;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface IndexMapper {

	List<IndexCommon> agent_broke_line(IndexCommon indexCommon);

	/**
	 * Both bounds are strings bound as time and endTime; the SQL, not Java, decides how they are
	 * parsed and whether the range is inclusive.
	 */
	List<IndexCommon> getCountAgentNum(@Param("time") String time,@Param("endTime") String endTime);

	List<IndexCommon> getCountMerchantNumByAgent(@Param("time") String time ,@Param("endTime") String endTime);

	List<AgentCommon> relationPig(IndexCommonVO indexCommonVO);

	List<IndexCommon> ordinary_nget(IndexCommon indexCommon);

	List<IndexCommon> managerCount(IndexCommon indexCommon);

	/**
	 * Takes a single creation-time string; with one unannotated simple parameter, MyBatis lets the
	 * SQL refer to it under any name.
	 */
	int managerCountSun(String creatTime);

	List<IndexCommon> agentIndex_merchantLine(IndexCommon indexCommon);

	List<BiscuitMap> index_managerPie(Long managerId);

	int countSun(String creatTime);

	int agentCount(IndexCommon indexCommon);

	List<BiscuitMap> agentMap(Long managerId);

	List<BiscuitMap> merchantMap();

	/**
	 * These two summaries take no argument, unlike the agentStatistics methods below, which take
	 * an agent id.
	 */
	IndexStatistics statisticsAgent();

	IndexStatistics statisticsMerchant();

	IndexStatistics agentStatisticsSubAgent(Long agentId);

	IndexStatistics agentStatisticsMerchant(Long agentId);

	/**
	 * Binds the agent id as agentId, whereas the similar method in IndexAgentMapper binds it as
	 * id; each SQL mapping must use its own name.
	 */
	IndexStatistics agentStatisticsOrder(@Param("agentId") Long agentId,@Param("payStartTime") String payStartTime,@Param("payEndTime") String payEndTime);

	IndexStatistics agentStatisticsOrderNew(@Param("agentId") Long agentId,@Param("payStartTime") String payStartTime,@Param("payEndTime") String payEndTime);

	/**
	 * Takes a parameter named managerId, while the two order variants after it take agentId and a
	 * time range.
	 */
	IndexStatistics subAgentStatisticsMerchant(Long managerId);

	IndexStatistics subAgentStatisticsOrderNew(@Param("agentId") Long agentId,@Param("payStartTime") String payStartTime,@Param("payEndTime") String payEndTime);

	IndexStatistics subAgentStatisticsOrder(@Param("agentId") Long agentId,@Param("payStartTime") String payStartTime,@Param("payEndTime") String payEndTime);

	List<IndexCommon> agentLineSelf(IndexCommon indexCommon);

	int agentLineSelfSun(IndexCommon indexCommon);

	List<IndexCommon> agentPieSelf(IndexCommon indexCommon);

	List<IndexCommon> merchantLineSelf(IndexCommon indexCommon);

	int merchantLineSelfSun(IndexCommon indexCommon);

	List<IndexCommon> merchantPieSelf(IndexCommon indexCommon);

	IndexStatistics statisticsAgentSelf(IndexCommon indexCommon);

	IndexStatistics statisticsMerchantSelf(IndexCommon indexCommon);

	/**
	 * Takes no argument and returns AgentLatitudeAndLongitudeCommon rows.
	 */
	List<AgentLatitudeAndLongitudeCommon> latitudeAndLongitude();

	List<BiscuitMap> customerServiceAgent();
}
