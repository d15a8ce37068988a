/*
 * Builds dashboard data for an agent account: twelve-month line series for sub-agents and
 * merchants, pie-chart slices, and headline counts. Some methods filter by the managerId they
 * receive, while others first resolve it through userService.getMyInfo and filter by the returned
 * agentId. The line methods share one pipeline: commonCode sets the date range,
 * DateUtils.countMonth seeds a per-month map, mapper rows overwrite its counts, and commonResult
 * turns the map into parallel lists with a running total. Pie and statistics methods catch and
 * print failures and return what they built, while agentStatistics, agentStatisticsSelf and the
 * two map methods rethrow.
 */
package com.brivinia.agent.service.impl;

import com.brivinia.agent.VO.AgentManagerCommon;
import com.brivinia.agent.VO.BiscuitMap;
import com.brivinia.agent.VO.IndexCommon;
import com.brivinia.agent.VO.IndexCommonVO;
import com.brivinia.agent.VO.IndexStatistics;
import com.brivinia.agent.common.DateUtils;
import com.brivinia.agent.dao.IndexAgentMapper;
import com.brivinia.agent.dao.IndexMapper;
import com.brivinia.agent.service.IndexAgentService;
import com.brivinia.agent.service.UserService;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class IndexAgentServiceImpl implements IndexAgentService {
	
	/**
	 * Runs every query in this class except the three in agentStatistics.
	 */
	@Autowired
	private IndexAgentMapper indexAgentMapper;
	
	/**
	 * Maps a managerId to an AgentManagerCommon whose agentId scopes the queries of every method
	 * that calls getMyInfo.
	 */
	@Autowired
	private UserService userService;
	
	/**
	 * Used only by agentStatistics.
	 */
	@Autowired
	private IndexMapper indexMapper;
	
	/***
	 * 图形统计 子代理走势
	 * @param managerId
	 */
	@Override
	public IndexCommonVO subAgentLineSelf(Long managerId) {
		/**
		 * indexCommon中保存   开始时间（一年前）和结束时间（当前）
		 */
		IndexCommon indexCommon = commonCode(12);
		/**
		 * 初始化整个年份的map
		 */
		Map<String, Integer> map = DateUtils.countMonth(indexCommon.getCreateEndTime(), indexCommon.getCreateJoinTime());
		// commonCode leaves the owner unset, so managerId must be set before the mapper calls that
		// filter by it.
		indexCommon.setManagerId(managerId);
		/**
		 * 然后在数据中更新每个月增长的数量
		 * 每月子代理走势，统计总量采用统计时间段内每一天的子代理总量累加
		 */
		List<IndexCommon> sources = indexAgentMapper.subAgentMonthUPCountSelf(indexCommon);
		for(IndexCommon indexCommon_ : sources) {
			// A row whose month matches a seeded key replaces that key's count; any other key adds
			// a new entry. A null or non-numeric count makes parseInt throw NumberFormatException,
			// which this method does not catch.
			map.put(indexCommon_.getCreateJoinTime(), Integer.parseInt(indexCommon_.getLevelCount()));
		}
		// Becomes the starting value of the running total that commonResult adds the monthly
		// counts onto.
		int count = indexAgentMapper.totalSubAgentCountSelf(indexCommon);
		return commonResult(count, map);
	}
	
	/***
	 * 图形统计 商户走势
	 * @param managerId
	 */
	@Override
	public IndexCommonVO merchantLineSelf(Long managerId) {
		IndexCommon indexCommon = commonCode(12);
		// 初始化整个年份的map
		Map<String, Integer> map = DateUtils.countMonth(indexCommon.getCreateEndTime(), indexCommon.getCreateJoinTime());
		indexCommon.setManagerId(managerId);
		/**
		 * 每月商家走势，统计总量采用统计时间段内每一天的商家总量累加
		 * @param indexCommon[开始时间一年前，结束时间当前]
		 * @return
		 */
		List<IndexCommon> sources = indexAgentMapper.merchantMonthUPCountSelf(indexCommon);
		for(IndexCommon indexCommon_ : sources) {
			// Merchant rows in the Self variant carry their count in managerCounts, whereas
			// merchantLine reads levelCount.
			map.put(indexCommon_.getCreateJoinTime(), Integer.parseInt(indexCommon_.getManagerCounts()));
		}
		int count = indexAgentMapper.totalMerchantCountSelf(indexCommon);
		return commonResult(count, map);
	}
	
	/***
	 * 图形统计  商户饼图 （查询商户走势）
	 * @param managerId
	 * @param timeDate
	 * @param seriesIndex
	 */
	@Override
	public List<BiscuitMap> merchantPieSelf(Long managerId, String timeDate, Integer seriesIndex) {
		List<BiscuitMap> biscuitMaps = new ArrayList<>();
		try {
			IndexCommon vo = new IndexCommon();
			String time = "";
			String endTime = "";
			// Routes timeDate to one bound: seriesIndex 0 with timeDate "X" gives endTime "X" and
			// time "", any other index gives time "X", and null leaves both empty.
			if (seriesIndex != null) {
				if (seriesIndex == 0) {
					endTime = timeDate;
				} else {
					time = timeDate;
				}
			}
			vo.setManagerId(managerId);
			vo.setTime(time);
			vo.setEndTime(endTime);
			//本机直属商户     通过该商户的下的某个子代理的收款码产生的收款
			List<BiscuitMap> list = indexAgentMapper.merchantPieSelf(vo);
			// Only name and value are carried into the new objects.
			for (BiscuitMap biscuitMap : list) {
				BiscuitMap map = new BiscuitMap();
				map.setName(biscuitMap.getName());
				map.setValue(biscuitMap.getValue());
				biscuitMaps.add(map);
			}
		} catch (Exception e) {
			// The failure is printed and swallowed, so the caller gets whatever was collected,
			// possibly an empty list.
			e.printStackTrace();
		}
		return biscuitMaps;
	}
	
	/***
	 * 统计数据  代理总人数、商户总人数、今日交易笔数、交易总额
	 * @param id
	 * @throws Exception
	 */
	@Override
	public IndexStatistics agentStatisticsSelf(Long id) throws Exception {
		IndexStatistics result = new IndexStatistics();
		try {
			/**
			 * 统计 代理总数
			 */
			IndexStatistics agentStatisticsSubAgent = indexAgentMapper.agentStatisticsSubAgentSelf(id);
			// A null row from the mapper raises NullPointerException here, which the catch below
			// prints and rethrows.
			result.setTotalSubAgentCount(agentStatisticsSubAgent.getTotalSubAgentCount());
			/**
			 * 统计   商户 总数
			 */
			IndexStatistics agentStatisticsMerchant = indexAgentMapper.agentStatisticsMerchantSelf(id);
			result.setTotalMerchantCount(agentStatisticsMerchant.getTotalMerchantCount());
			/**
			 * 统计   交易总额，今日交易笔数
			 */
			IndexStatistics agentStatisticsOrder =  indexAgentMapper.agentStatisticsOrderSelfNew(id,DateUtils.getStartTimeToString(new Date()),DateUtils.getEndTimeToString(new Date()));
			result.setTodayOrderCount(agentStatisticsOrder.getTodayOrderCount());
			result.setTodayAmount(agentStatisticsOrder.getTodayAmount());
		} catch (Exception e) {
			e.printStackTrace();
			// Unlike the pie methods, the failure reaches the caller after printing.
			throw e;
		}
		return result;
	}
	
	/**
	 * 初始化一年的日期 
	 * @param year
	 * @return
	 */
	private IndexCommon commonCode(int year) {
		IndexCommon indexCommon = new IndexCommon();
		Date date = new Date();
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		// End of the range is today in yyyy-MM-dd form.
		indexCommon.setCreateEndTime(format.format(date));
		// The argument is passed negated with unit "month", so commonCode(12) asks DateUtils for a
		// date twelve months before today.
		String formatDate = DateUtils.getFirstDate(-year,"month",date);
		indexCommon.setCreateJoinTime(formatDate);
		return indexCommon;
	}
	
	/**
	 * 将统计结果封装 使用IndexCommonVO返回
	 * @param count
	 * @param map
	 * @return
	 */
	private IndexCommonVO commonResult(int count,Map<String,Integer> map) {
		IndexCommonVO result = new IndexCommonVO();
		List<Integer> number = new ArrayList<>();
		List<Integer> sum = new ArrayList<>();
		List<String> stringDate = new ArrayList<>();
		// Entries are read in the iteration order of the map from countMonth, and that order
		// decides the running totals. Example: count 10 with values 2, 0, 3 gives number [2, 0, 3]
		// and sum [12, 12, 15].
		for(Map.Entry<String,Integer> entry : map.entrySet()) {
			
			number.add(entry.getValue());
			//count：总以前的总数
			count += entry.getValue();
			sum.add(count);
			
			stringDate.add(entry.getKey());
		}
		result.setNumber(number);
		// The running totals go into the sun property.
		result.setSun(sum);
		result.setDateTime(stringDate);
		return result;
	}

	/**
	 * 填充饼状图数据
	 * 
	 * @param merchantNumByagent
	 * @param it
	 * @return
	 */
	public List<BiscuitMap> handlePie(List<IndexCommon> merchantNumByagent, Iterator<Map.Entry<Integer, String>> it) {
		List<BiscuitMap> biscuitMaps = new ArrayList<BiscuitMap>();
		// Produces one slice per entry of it, in iterator order, with the entry's string as the
		// slice name.
		while (it.hasNext()) {
			Map.Entry<Integer, String> stringEntry = it.next();
			BiscuitMap a = null;
			// Each pass builds a new slice. A matching agentlevel keeps agentCount and stops the
			// scan, and otherwise the last non-matching pass leaves value 0.
			for (IndexCommon num : merchantNumByagent) {
				a = new BiscuitMap();
				if (stringEntry.getKey().intValue() == num.getAgentlevel()) {
					a.setName(stringEntry.getValue());
					a.setValue(num.getAgentCount());
					break;
				}
				a.setName(stringEntry.getValue());
				a.setValue(0);
			}
			// When merchantNumByagent is empty the inner loop never runs and null is added for
			// that entry.
			biscuitMaps.add(a);
		}
		return biscuitMaps;
	}

	/***
	 * 图形统计 子代理走势
	 * @param managerId
	 */
	@Override
	public IndexCommonVO subAgentLine(Long managerId) {
		// Called outside any try, so a failure here propagates to the caller.
		AgentManagerCommon myInfo = userService.getMyInfo(managerId);
		/**
		 * indexCommon中保存   开始时间（一年前）和结束时间（当前）
		 */
		IndexCommon indexCommon = commonCode(12);
		// Scopes the queries by the agent resolved from the manager, not by managerId itself.
		indexCommon.setAgentId(myInfo.getAgentId());
		/**
		 * 初始化整个年份的map
		 */
		Map<String, Integer> map = DateUtils.countMonth(indexCommon.getCreateEndTime(), indexCommon.getCreateJoinTime());
		/**
		 * 然后在数据中更新每个月增长的数量
		 * 每月子代理走势，统计总量采用图中所有子代理数量累加
		 */
		List<IndexCommon> sources = indexAgentMapper.subAgentMonthUPCount(indexCommon);
		for(IndexCommon indexCommon_ : sources) {
			map.put(indexCommon_.getCreateJoinTime(), Integer.parseInt(indexCommon_.getLevelCount()));
		}
		// Base total that the twelve monthly counts are added onto in commonResult.
		int count = indexAgentMapper.totalSubAgentCount(indexCommon);
		
		return commonResult(count, map);
	}
	
	/***
	 * 图形统计 商户走势
	 * @param managerId
	 */
	@Override
	public IndexCommonVO merchantLine(Long managerId) {
		AgentManagerCommon myInfo =  userService.getMyInfo(managerId);
		IndexCommon indexCommon = commonCode(12);
		indexCommon.setAgentId(myInfo.getAgentId());
		// 初始化整个年份的map
		Map<String, Integer> map = DateUtils.countMonth(indexCommon.getCreateEndTime(), indexCommon.getCreateJoinTime());
		/**
		 * 每月商家走势，统计总量采用统计时间段内每一天的商家总量累加
		 * @param indexCommon[开始时间一年前，结束时间当前]
		 * @return
		 */
		List<IndexCommon> sources = indexAgentMapper.merchantMonthUPCount(indexCommon);
		for(IndexCommon indexCommon_ : sources) {
			// Reads levelCount, as subAgentLine does.
			map.put(indexCommon_.getCreateJoinTime(), Integer.parseInt(indexCommon_.getLevelCount()));
		}
		int count = indexAgentMapper.totalMerchantCount(indexCommon);
		return commonResult(count, map);
	}
	
	/****
	 * 图形统计  代理总数、今日新增代理、商户总数、今日新增商户
	 * @param managerId
	 */
	@Override
	public IndexStatistics statistics(Long managerId)  {
		IndexStatistics result = new IndexStatistics();
		// Outside the try, so a lookup failure propagates, while mapper failures below are
		// swallowed.
		AgentManagerCommon myInfo = userService.getMyInfo(managerId);
		try {
			/**
			 * 统计   代理总数
			 */
			IndexStatistics statisticsAgent = indexAgentMapper.statisticsAgent(myInfo.getAgentId());
			result.setTotalAgentCount(statisticsAgent.getTotalAgentCount());
			result.setTodayAgentCount(statisticsAgent.getTodayAgentCount());
			/**
			 * 统计  商户总数
			 */
			IndexStatistics statisticsMerchant = indexAgentMapper.statisticsMerchant(myInfo.getAgentId());
			result.setTotalMerchantCount(statisticsMerchant.getTotalMerchantCount());
			result.setTodayMerchantCount(statisticsMerchant.getTodayMerchantCount());
		} catch (Exception e) {
			// Failure is printed only, so totals not yet set stay at their defaults.
			e.printStackTrace();
		}
		return result;
	}
	
	/***
	 * 图形统计  A代饼图
	 * @param managerId
	 */
	@Override
	public List<BiscuitMap> aAgentPieSelf(Long managerId, String timeDate, Integer seriesIndex) {
		List<BiscuitMap> biscuitMaps = new ArrayList<>();
		try {
			IndexCommon ic = new IndexCommon();
			// Inside the try, so a lookup failure yields an empty list instead of an exception.
			AgentManagerCommon amc = userService.getMyInfo(managerId);
			String time = "";
			String endTime = "";
			if (seriesIndex != null) {
				if (seriesIndex == 0) {
					endTime = timeDate;
				} else {
					time = timeDate;
				}
			}
			ic.setEndTime(endTime);
			ic.setTime(time);
			ic.setAgentId(amc.getAgentId());
			List<IndexCommon> list = indexAgentMapper.aAgentPieSelf(ic);
			for (IndexCommon indexCommon: list) {
				BiscuitMap map = new BiscuitMap();
				// Slice name comes from managerName and value from agentCount.
				map.setName(indexCommon.getManagerName());
				map.setValue(indexCommon.getAgentCount());
				biscuitMaps.add(map);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return biscuitMaps;
	}

	/***
	 * 图形统计  A代商户饼图
	 * @param managerId
	 */
	@Override
	public List<BiscuitMap> aMerchantPieSelf(Long managerId, String timeDate, Integer seriesIndex){
		List<BiscuitMap> biscuitMaps = new ArrayList<>();
		try {
			IndexCommon ic = new IndexCommon();
			AgentManagerCommon amc = userService.getMyInfo(managerId);
			String time = "";
			String endTime = "";
			// agentId is set before the time bounds, which are chosen by the same seriesIndex rule
			// as merchantPieSelf.
			ic.setAgentId(amc.getAgentId());
			if (seriesIndex != null) {
				if (seriesIndex == 0) {
					endTime = timeDate;
				} else {
					time = timeDate;
				}
			}
			ic.setEndTime(endTime);
			ic.setTime(time);
			//查询A代理下代理直属的商户列表
			List<BiscuitMap> agentNum = indexAgentMapper.aMerchantPieSelf(ic);
			for (BiscuitMap biscuitMap : agentNum) {
				BiscuitMap map = new BiscuitMap();
				map.setName(biscuitMap.getName());
				map.setValue(biscuitMap.getValue());
				biscuitMaps.add(map);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return biscuitMaps;
	}
	
	/***
	 * 统计数据  代理总人数、商户总人数、今日交易笔数、交易总额
	 * @param id
	 * @throws Exception
	 */
	@Override
	public IndexStatistics agentStatistics(Long id) throws Exception {
		IndexStatistics result = new IndexStatistics();
		try {
			AgentManagerCommon myInfo = userService.getMyInfo(id);
			/**
			 * 统计 代理总数
			 */
			IndexStatistics agentStatisticsSubAgent = indexMapper.agentStatisticsSubAgent(myInfo.getAgentId());
			result.setTotalSubAgentCount(agentStatisticsSubAgent.getTotalSubAgentCount());
			/**
			 * 统计   商户 总数
			 */
			IndexStatistics agentStatisticsMerchant = indexMapper.agentStatisticsMerchant(myInfo.getAgentId());
			result.setTotalMerchantCount(agentStatisticsMerchant.getTotalMerchantCount());
			/**
			 * 统计   交易总额，今日交易笔数
			 */
			IndexStatistics agentStatisticsOrder =  indexMapper.agentStatisticsOrderNew(myInfo.getAgentId(),DateUtils.getStartTimeToString(new Date()),DateUtils.getEndTimeToString(new Date()));
			result.setTodayOrderCount(agentStatisticsOrder.getTodayOrderCount());
			result.setTodayAmount(agentStatisticsOrder.getTodayAmount());
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return result;
	}

	@Override
	public List<BiscuitMap> subAgentMap(Long managerId) throws Exception {
		try {
			AgentManagerCommon myInfo = userService.getMyInfo(managerId);
			// A BiscuitMap carries both managerId and agentId as the query parameters.
			BiscuitMap bm = new BiscuitMap();
			bm.setManagerId(managerId);
			bm.setAgentId(myInfo.getAgentId());
			List<BiscuitMap> listMap =  indexAgentMapper.subAgentMap(bm);
			// The mapper's list is returned as is, with no copy.
			return listMap;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	@Override
	public List<BiscuitMap> subMerchantMap(Long managerId) throws Exception {
		try {
			AgentManagerCommon myInfo = userService.getMyInfo(managerId);
			// Same parameters as subAgentMap, sent to the merchant query.
			BiscuitMap bm = new BiscuitMap();
			bm.setManagerId(managerId);
			bm.setAgentId(myInfo.getAgentId());
			List<BiscuitMap> listMap =  indexAgentMapper.subMerchantMap(bm);
			return listMap;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

}
