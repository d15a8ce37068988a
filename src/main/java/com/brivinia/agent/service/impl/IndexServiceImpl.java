/*
 * Assembles dashboard chart data from IndexMapper queries: twelve-month line charts, pie charts, a
 * company relation graph, headline counters and agent coordinates. Every line chart takes the same
 * path. commonCode sets the date window, DateUtils.countMonth seeds a per-month map, and mapper
 * rows overwrite their months. commonResult then turns a baseline count plus the monthly values
 * into per-month and running-total series. Pie charts pass mapper counts and an ordered
 * level-to-label map to handlePie, which emits one slice per label; per-manager variants first
 * resolve the manager's agent id through UserService and scope queries with it.
 */
package com.brivinia.agent.service.impl;

import com.brivinia.agent.VO.AgentCommon;
import com.brivinia.agent.VO.AgentLatitudeAndLongitudeCommon;
import com.brivinia.agent.VO.AgentLatitudeAndLongitudeVo;
import com.brivinia.agent.VO.AgentManagerCommon;
import com.brivinia.agent.VO.BiscuitMap;
import com.brivinia.agent.VO.IndexCommon;
import com.brivinia.agent.VO.IndexCommonVO;
import com.brivinia.agent.VO.IndexStatistics;
import com.brivinia.agent.VO.RelationPigLinks;
import com.brivinia.agent.VO.RelationPigNodes;
import com.brivinia.agent.common.DateUtils;
import com.brivinia.agent.common.MyException;
import com.brivinia.agent.dao.IndexMapper;
import com.brivinia.agent.service.IndexService;
import com.brivinia.agent.service.UserService;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class IndexServiceImpl implements IndexService {
	/**
	 * Runs every statistics query; the class keeps no per-request state beyond these two injected
	 * collaborators.
	 */
	@Autowired
	private IndexMapper indexMapper;
	/**
	 * Resolves a manager id to an AgentManagerCommon, whose agent id scopes the per-manager
	 * queries.
	 */
	@Autowired
	private UserService userService;

	/**
	 * 代理商/渠道商 净增折线图 数据
	 * 
	 * @return IndexCommonVO
	 * @throws Exception
	 * @throws MyException
	 */
	@Override
	public IndexCommonVO agent_broke_line() throws MyException, Exception {
		// The window ends today and starts at the date getFirstDate computes twelve months back;
		// both strings go unchanged to countMonth and the mapper.
		IndexCommon indexCommon = commonCode(12);
		Map<String, Integer> map = DateUtils.countMonth(indexCommon.getCreateEndTime(),
				indexCommon.getCreateJoinTime());
		List<IndexCommon> sources = indexMapper.agent_broke_line(indexCommon);// 当月通过审核的 各个级别(0、顶级代理商，1、代理商,2、渠道商)
																				// 数量
		for (IndexCommon indexCommon1 : sources) {
			// A row's month string replaces a seeded entry only when it equals a countMonth key
			// exactly, otherwise it adds a new entry; parseInt throws NumberFormatException on a
			// null or non-numeric count, and that propagates out of the method.
			map.put(indexCommon1.getCreateJoinTime(), Integer.parseInt(indexCommon1.getLevelCount()));
		}
		// 通过审核的 渠道商、代理商个数之和 创建时间小于开始查询时间那个月 (所有时间之前的)
		int count = indexMapper.countSun(indexCommon.getCreateJoinTime());
		// The baseline makes the running totals absolute instead of starting from the first
		// month's figure.
		return commonResult(count, map);
	}

	/**
	 * 获取最近一年
	 * 
	 * @param months
	 * @return indexCommon
	 */
	private IndexCommon commonCode(int months) {
		IndexCommon indexCommon = new IndexCommon();
		Date date = new Date();
		// A formatter is created per call because SimpleDateFormat is not thread-safe and this
		// service bean is shared.
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");// 设置日期格式
		indexCommon.setCreateEndTime(df.format(date));
		// The negative offset moves backwards; the resulting string is both the query start and
		// the cutoff the baseline count queries use.
		String formatDate = DateUtils.getFirstDate(-months, "month", date);
		indexCommon.setCreateJoinTime(formatDate);
		return indexCommon;
	}

	/**
	 * 处理折线图 数据
	 * 
	 * @param count
	 * @param map
	 * @return IndexCommonVO
	 */
	private IndexCommonVO commonResult(int count, Map<String, Integer> map) {
		// Builds three parallel lists in the map's iteration order, so the x-axis order is
		// whatever order the map passed in yields.
		IndexCommonVO result = new IndexCommonVO();
		List<Integer> number = new ArrayList<>();
		List<Integer> sum = new ArrayList<>();
		List<String> stringDate = new ArrayList<>();
		for (Map.Entry<String, Integer> entry : map.entrySet()) {
			number.add(entry.getValue());
			// count starts as the caller's baseline and accumulates: baseline 10 with months 2, 0,
			// 3 gives number [2, 0, 3] and sun [12, 12, 15].
			count += entry.getValue();
			sum.add(count);
			stringDate.add(entry.getKey());
		}
		result.setNumber(number);
		result.setSun(sum);
		result.setDateTime(stringDate);
		return result;
	}

	/**
	 * 代理商/渠道商分布图 的代理商占比
	 * 
	 * @param timeDate
	 *            关键字
	 * @param seriesIndex
	 *            radio选项
	 */
	@Override
	public List<BiscuitMap> getAgentNum(IndexCommonVO vo, String timeDate, Integer seriesIndex) {
		// Stays empty if any step throws; the exception is printed and swallowed, so callers
		// cannot tell a failure from no data.
		List<BiscuitMap> biscuitMaps = new ArrayList<>();
		try {
			String time = "";
			String endTime = "";

			// Insertion order sets slice order; keys are the level codes matched against each
			// row's agent level.
			Map<Integer, String> map = new LinkedHashMap<>();
			map.put(0, "渠道商");
			map.put(1, "运营商");
			map.put(2, "顶级运营商");

			// seriesIndex 0 passes timeDate as the end bound, any other non-null value passes it
			// as the start bound, and null leaves both as empty strings, so the mapper gets at
			// most one bound.
			if (seriesIndex != null) {
				if (seriesIndex.intValue() == 0) {
					endTime = timeDate;
				} else {
					time = timeDate;
				}
			}
			List<IndexCommon> agentNum = indexMapper.getCountAgentNum(time, endTime);// 统计数量

			Iterator<Entry<Integer, String>> it = map.entrySet().iterator();
			// 抽取处理饼图map集合
			biscuitMaps = this.handlePie(agentNum, it);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return biscuitMaps;
	}

	/**
	 * 代理商/渠道商分布图 的商户占比(顶级代理商创建，普通代理商创建，渠道商创建)
	 * 
	 * @param timeDate
	 *            关键字
	 * @param seriesIndex
	 *            radio选项
	 */
	@Override
	public List<BiscuitMap> getMerchantNumByAgent(String timeDate, Integer seriesIndex) {
		// Same empty-on-failure behaviour as getAgentNum: errors are printed and an empty list is
		// returned.
		List<BiscuitMap> biscuitMaps = new ArrayList<>();
		try {
			String time = "";
			String endTime = "";

			Map<Integer, String> map = new LinkedHashMap<>();
			map.put(0, "顶级运营商创建的商户");
			map.put(1, "普通运营商创建的商户");
			map.put(2, "渠道商创建的商户");

			// Same radio handling as getAgentNum: 0 sets the end bound, other values the start
			// bound, null neither.
			if (seriesIndex != null) {
				if (seriesIndex.intValue() == 0) {
					endTime = timeDate;
				} else {
					time = timeDate;
				}
			}

			List<IndexCommon> merchantNumByagent = indexMapper.getCountMerchantNumByAgent(time, endTime);// 统计数量

			Iterator<Entry<Integer, String>> it = map.entrySet().iterator();
			// 抽取处理饼图map集合
			biscuitMaps = this.handlePie(merchantNumByagent, it);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return biscuitMaps;
	}

	/**
	 * 抽取处理饼图map集合
	 * 
	 * @param merchantNumByagent
	 *            各级别统计数量
	 * @param it
	 *            级别与名称
	 */
	public List<BiscuitMap> handlePie(List<IndexCommon> merchantNumByagent, Iterator<Entry<Integer, String>> it) {
		// Produces exactly one slice per label entry in the iterator's order, so levels with no
		// row still show with value 0. Example: labels 0, 1, 2 and one row with level 1 and count
		// 5 give slices 0, 5, 0.
		List<BiscuitMap> biscuitMaps = new ArrayList<>();
		// The iterator is consumed here, so each call needs a fresh one.
		while (it.hasNext()) {
			Entry<Integer, String> stringEntry = it.next();
			BiscuitMap biscuitMap = null;
			// Each pass creates a fresh slice; a match keeps the row's count and stops, otherwise
			// the last non-matching pass leaves a zero slice carrying the label.
			for (IndexCommon num : merchantNumByagent) {
				biscuitMap = new BiscuitMap();
				if (stringEntry.getKey() == num.getAgentlevel()) {
					biscuitMap.setName(stringEntry.getValue());
					biscuitMap.setValue(num.getAgentCount());
					break;
				} else {
					biscuitMap.setName(stringEntry.getValue());
					biscuitMap.setValue(0);
				}
			}
			// 没有统计数据时数量为0
			if (biscuitMap == null) {
				biscuitMap = new BiscuitMap();
				biscuitMap.setName(stringEntry.getValue());
				biscuitMap.setValue(0);
			}
			biscuitMaps.add(biscuitMap);
		}
		return biscuitMaps;
	}

	/**
	 * 关联猪图
	 * 
	 * @param vo
	 */
	@Override
	public IndexCommonVO relationPig(IndexCommonVO vo) throws Exception {
		try {
			List<RelationPigLinks> links = new ArrayList<RelationPigLinks>();
			List<RelationPigNodes> nodes = new ArrayList<RelationPigNodes>();
			// map holds one node per target company (perCompanyName); sourceMap holds one node per
			// source company in first-seen order.
			Map<String, RelationPigNodes> map = new HashMap<String, RelationPigNodes>();
			Map<String, RelationPigNodes> sourceMap = new LinkedHashMap<String, RelationPigNodes>();
			List<AgentCommon> list = indexMapper.relationPig(vo);
			Iterator<AgentCommon> it = list.iterator();
			while (it.hasNext()) {
				AgentCommon next = it.next();
				// 添加渠道商nodes数据
				String perCompanyName = next.getPerCompanyName();
				RelationPigNodes perNode = map.get(perCompanyName);
				if (perNode == null) {
					perNode = new RelationPigNodes();
				}
				// Value is 0 on a company's first row and rises by one on each later row, so a
				// target seen on three rows ends with value 2.
				Integer count = perNode.getValue();
				if (count == null) {
					count = 0;
				} else {
					count++;
				}
				perNode.setValue(count);
				// Category and name are rewritten on every row, so the last row for a company
				// decides its category.
				perNode.setCategory(next.getPerLevel());
				perNode.setName(next.getPerCompanyName());
				map.put(perCompanyName, perNode);

				// 源头添加links
				RelationPigLinks link = new RelationPigLinks();
				// One link per row with duplicates kept: two rows with the same pair yield two
				// identical links.
				link.setSource(next.getCompanyName());
				link.setTarget(next.getPerCompanyName());
				links.add(link);

				// 源头添加nodes
				if (!sourceMap.containsKey(next.getCompanyName())) {
					RelationPigNodes node = new RelationPigNodes();
					node.setValue(0);
					node.setCategory(next.getLevel());
					node.setName(next.getCompanyName());
					sourceMap.put(next.getCompanyName(), node);
				}
			}
			// Target nodes come first, in HashMap order, which is unspecified; source nodes follow
			// only when the name is not already a target, so no name appears twice.
			nodes.addAll(map.values());
			for (Entry<String, RelationPigNodes> sourceEntry : sourceMap.entrySet()) {
				if (!map.containsKey(sourceEntry.getKey())) {
					nodes.add(sourceEntry.getValue());
				}
			}
			// 获取所有的数据
			vo.setLinks(links);
			// The caller's vo is filled in and returned as the result.
			vo.setNodes(nodes);
			return vo;
		} catch (Exception e) {
			// Printed and rethrown, unlike the pie methods, which swallow errors.
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * 客户经理净增折线图 数据
	 * 
	 * @return IndexCommonVO
	 * @throws Exception
	 * @throws MyException
	 */
	@Override
	public IndexCommonVO managerCount() throws MyException, Exception {
		// Same line-chart path as agent_broke_line, but it counts managers from getManagerCounts
		// and takes managerCountSun as the baseline.
		IndexCommon indexCommon = commonCode(12);
		Map<String, Integer> map = DateUtils.countMonth(indexCommon.getCreateEndTime(),
				indexCommon.getCreateJoinTime());
		List<IndexCommon> sources = indexMapper.managerCount(indexCommon);// 获取当月审核的客户经理人数
		for (IndexCommon indexCommon1 : sources) {
			map.put(indexCommon1.getCreateJoinTime(), Integer.parseInt(indexCommon1.getManagerCounts()));
		}
		// 通过审核的 客户经理个数之和 创建时间小于开始查询时间那个月
		int count = indexMapper.managerCountSun(indexCommon.getCreateJoinTime());
		return commonResult(count, map);
	}

	/**
	 * 普通客户经理新增关系图，左边折线图
	 * 
	 * @return IndexCommonVO
	 * @throws Exception
	 * @throws MyException
	 */
	@Override
	public IndexCommonVO ordinary_nget(Long managerId, IndexCommonVO vo) throws MyException, Exception {
		AgentManagerCommon myInfo = userService.getMyInfo(managerId);
		IndexCommon indexCommon = commonCode(12);
		// Scopes the monthly rows to the manager's own agent; the baseline query receives the
		// whole IndexCommon, so it sees both the window and the agent id.
		indexCommon.setAgentId(myInfo.getAgentId());
		Map<String, Integer> map = DateUtils.countMonth(indexCommon.getCreateEndTime(),
				indexCommon.getCreateJoinTime());
		List<IndexCommon> sources = indexMapper.ordinary_nget(indexCommon);// 普通的
																			// 各个级别(1，2)
																			// 数量
		for (IndexCommon indexCommon1 : sources) {
			// 把最近最近一年的日期 num 映射出来,没有只的为0
			map.put(indexCommon1.getCreateJoinTime(), Integer.parseInt(indexCommon1.getLevelCount()));
		}
		// 通过审核的 渠道商、代理商个数之和 创建时间小于开始查询时间那个月
		int count = indexMapper.agentCount(indexCommon);
		return commonResult(count, map);
	}

	/**
	 * 普通客户经理 新增关系图 右边饼图
	 * 
	 * @param managerId
	 * @return IndexCommonVO
	 */
	@Override
	public IndexCommonVO index_managerPie(Long managerId) {
		IndexCommonVO result = new IndexCommonVO();
		List<String> name = new ArrayList<>();// 横坐标 集合
		// Called outside the try, so a failure resolving the manager propagates, while mapper
		// failures below are printed and leave result without lists.
		AgentManagerCommon myInfo = userService.getMyInfo(managerId);// 登录人详细信息
		try {
			List<BiscuitMap> list = indexMapper.index_managerPie(myInfo.getAgentId());// 客户关系饼状图
																						// 渠道商
																						// 运营商
																						// 终端客户
			for (BiscuitMap biscuitMap : list) {
				// Legend names run parallel to the slices, one for one, in the mapper's order.
				name.add(biscuitMap.getName());
			}
			result.setBiscuitMaps(list);
			result.setStringName(name);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 代理商分布图
	 */
	@Override
	public List<BiscuitMap> agentMap(Long managerId) {
		List<BiscuitMap> listMap = indexMapper.agentMap(managerId);
		return listMap;
	}

	/**
	 * 商户分布图
	 */
	@Override
	public List<BiscuitMap> merchantMap() {
		List<BiscuitMap> listMap = indexMapper.merchantMap();
		return listMap;
	}

	/**
	 * 系统首页 代理商、商户统计
	 */
	@Override
	public IndexStatistics statistics() throws Exception {
		IndexStatistics result = new IndexStatistics();
		try {
			// The two counter pairs come from separate queries and are copied field by field; if
			// either query returns null, the field access throws, and that is printed and
			// rethrown.
			IndexStatistics agent = indexMapper.statisticsAgent();
			result.setTotalAgentCount(agent.getTotalAgentCount());
			result.setTodayAgentCount(agent.getTodayAgentCount());
			IndexStatistics merchant = indexMapper.statisticsMerchant();
			result.setTotalMerchantCount(merchant.getTotalMerchantCount());
			result.setTodayMerchantCount(merchant.getTodayMerchantCount());
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * 代理商首页 顶级代理商（运营商）、渠道商、商户统计
	 */
	@Override
	public IndexStatistics subAgentStatistics(Long id) throws Exception {
		IndexStatistics result = new IndexStatistics();
		try {
			AgentManagerCommon amc = userService.getMyInfo(id);
			IndexStatistics merchant = indexMapper.subAgentStatisticsMerchant(amc.getAgentId());
			result.setTotalMerchantCount(merchant.getTotalMerchantCount());
			// Today's order figures are bounded by DateUtils' start-of-day and end-of-day strings
			// for the current date, along with the manager's agent id.
			IndexStatistics orderNum = indexMapper.subAgentStatisticsOrderNew(amc.getAgentId(),
					DateUtils.getStartTimeToString(new java.util.Date()),
					DateUtils.getEndTimeToString(new java.util.Date()));
			result.setTodayOrderCount(orderNum.getTodayOrderCount());
			result.setTodayAmount(orderNum.getTodayAmount());
			result.setTodaySubAgentEarnings(orderNum.getTodaySubAgentEarnings());
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * 地区代理商分布
	 * 
	 * @param managerId
	 * @throws Exception
	 * @throws MyException
	 */
	@Override
	public List<BiscuitMap> agentPieSelf(Long managerId, IndexCommonVO vo, String timeDate, Integer seriesIndex)
			throws MyException, Exception {
		List<BiscuitMap> biscuitMaps = new ArrayList<>();
		try {
			// When the vo carries an IndexCommon it is reused and mutated: agent id, manager id
			// and both time bounds are written into the caller's object.
			IndexCommon ic = vo.getIndexCommon() == null ? new IndexCommon() : vo.getIndexCommon();
			AgentManagerCommon amc = userService.getMyInfo(managerId);
			String time = "";
			String endTime = "";
			ic.setAgentId(amc.getAgentId());
			ic.setManagerId(managerId);

			Map<Integer, String> map = new LinkedHashMap<>();
			// Only levels 1 and 2 get slices here; handlePie ignores rows with any other level.
			map.put(1, "渠道商");
			map.put(2, "运营商");

			if (seriesIndex != null) {
				if (seriesIndex.intValue() == 0) {
					endTime = timeDate;
				} else {
					time = timeDate;
				}
			}
			ic.setEndTime(endTime);
			ic.setTime(time);
			List<IndexCommon> agentNum = indexMapper.agentPieSelf(ic);// 统计数量

			Iterator<Entry<Integer, String>> it = map.entrySet().iterator();
			// 抽取处理饼图map集合
			biscuitMaps = this.handlePie(agentNum, it);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return biscuitMaps;
	}

	/**
	 * 地区代理商净增
	 * 
	 * @param managerId
	 * 
	 * @throws Exception
	 * @throws MyException
	 */
	@Override
	public IndexCommonVO agentLineSelf(Long managerId) throws MyException, Exception {
		AgentManagerCommon amc = userService.getMyInfo(managerId);
		IndexCommon indexCommon = commonCode(12);
		// Both manager id and agent id scope the monthly rows and the agentLineSelfSun baseline.
		indexCommon.setManagerId(managerId);
		indexCommon.setAgentId(amc.getAgentId());
		Map<String, Integer> map = DateUtils.countMonth(indexCommon.getCreateEndTime(),
				indexCommon.getCreateJoinTime());
		List<IndexCommon> sources = indexMapper.agentLineSelf(indexCommon);
		for (IndexCommon indexCommon1 : sources) {
			map.put(indexCommon1.getCreateJoinTime(), Integer.parseInt(indexCommon1.getLevelCount()));
		}
		// 通过审核的 渠道商、代理商个数之和 创建时间小于开始查询时间那个月
		int count = indexMapper.agentLineSelfSun(indexCommon);
		return commonResult(count, map);
	}

	/**
	 * 地区商户 右边饼图
	 * 
	 * @param managerId
	 * @return List<BiscuitMap>
	 */
	@Override
	public List<BiscuitMap> merchantPieSelf(Long managerId, String timeDate, Integer seriesIndex) throws MyException,
			Exception {
		List<BiscuitMap> biscuitMaps = new ArrayList<>();
		try {
			// Fresh criteria holding only the agent id; unlike agentPieSelf, no manager id is set.
			IndexCommon ic = new IndexCommon();
			AgentManagerCommon amc = userService.getMyInfo(managerId);
			String time = "";
			String endTime = "";
			ic.setAgentId(amc.getAgentId());

			Map<Integer, String> map = new LinkedHashMap<>();
			map.put(1, "渠道商");
			map.put(2, "运营商");

			if (seriesIndex != null) {
				if (seriesIndex.intValue() == 0) {
					endTime = timeDate;
				} else {
					time = timeDate;
				}
			}
			ic.setEndTime(endTime);
			ic.setTime(time);
			List<IndexCommon> agentNum = indexMapper.merchantPieSelf(ic);// 统计数量

			Iterator<Entry<Integer, String>> it = map.entrySet().iterator();
			// 抽取处理饼图map集合
			biscuitMaps = this.handlePie(agentNum, it);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return biscuitMaps;
	}

	/**
	 * 地区商户净增，左边折线图
	 * 
	 * @param managerId
	 * 
	 * @throws Exception
	 * @throws MyException
	 */
	@Override
	public IndexCommonVO merchantLineSelf(Long managerId) throws MyException, Exception {
		AgentManagerCommon amc = userService.getMyInfo(managerId);
		IndexCommon indexCommon = commonCode(12);
		// Only the agent id is set; otherwise this is the same line-chart path, with
		// merchantLineSelfSun as the baseline.
		indexCommon.setAgentId(amc.getAgentId());
		Map<String, Integer> map = DateUtils.countMonth(indexCommon.getCreateEndTime(),
				indexCommon.getCreateJoinTime());
		List<IndexCommon> sources = indexMapper.merchantLineSelf(indexCommon);
		for (IndexCommon indexCommon1 : sources) {
			map.put(indexCommon1.getCreateJoinTime(), Integer.parseInt(indexCommon1.getLevelCount()));
		}
		// 通过审核的 渠道商、代理商个数之和 创建时间小于开始查询时间那个月
		int count = indexMapper.merchantLineSelfSun(indexCommon);
		return commonResult(count, map);
	}

	/**
	 * 地区代理商统计商户、代理商数量
	 */
	@Override
	public IndexStatistics statisticsSelf(Long managerId) throws Exception {
		IndexStatistics result = new IndexStatistics();
		// One criteria object, holding the agent id and manager id, is shared by both counter
		// queries.
		IndexCommon vo = new IndexCommon();
		try {
			AgentManagerCommon amc = userService.getMyInfo(managerId);
			vo.setAgentId(amc.getAgentId());
			vo.setManagerId(managerId);
			IndexStatistics agent = indexMapper.statisticsAgentSelf(vo);
			result.setTotalAgentCount(agent.getTotalAgentCount());
			result.setTodayAgentCount(agent.getTodayAgentCount());
			IndexStatistics merchant = indexMapper.statisticsMerchantSelf(vo);
			result.setTotalMerchantCount(merchant.getTotalMerchantCount());
			result.setTodayMerchantCount(merchant.getTodayMerchantCount());
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * 代理商坐标
	 */
	@Override
	public List<AgentLatitudeAndLongitudeVo> latitudeAndLongitude() {
		// 获取所有代理商的经度和纬度
		List<AgentLatitudeAndLongitudeCommon> result = indexMapper.latitudeAndLongitude();
		// 经度和纬度数组
		List<Double> stringArry = null;
		List<AgentLatitudeAndLongitudeVo> agentLatitudeAndLongitudeVo = new ArrayList<>();
		for (AgentLatitudeAndLongitudeCommon latitudeAndLongitude : result) {
			AgentLatitudeAndLongitudeVo amc = new AgentLatitudeAndLongitudeVo();
			// A new list per row keeps agents from sharing one coordinate array.
			stringArry = new ArrayList<>();
			// Longitude goes at index 0 and latitude at index 1, paired with the row's city.
			stringArry.add(0, latitudeAndLongitude.getLongitude());
			stringArry.add(1, latitudeAndLongitude.getLatitude());
			amc.setCity(latitudeAndLongitude.getCity());
			amc.setEn(stringArry);
			agentLatitudeAndLongitudeVo.add(amc);
		}
		return agentLatitudeAndLongitudeVo;
	}

	/**
	 * Returns the mapper's slices unchanged, along with a parallel list of their names for the
	 * chart legend.
	 */
	@Override
	public IndexCommonVO customerServiceAgent() {
		IndexCommonVO result = new IndexCommonVO();
		List<BiscuitMap> resultBiscuitMap = indexMapper.customerServiceAgent();
		List<String> name = new ArrayList<>();
		for (BiscuitMap biscuitMap : resultBiscuitMap) {
			name.add(biscuitMap.getName());
		}
		result.setBiscuitMaps(resultBiscuitMap);
		result.setStringName(name);
		return result;
	}

}
