/*
 * Builds a sub-agent's dashboard data: twelve-month merchant line charts, today's trade totals and
 * pie slices. For the two line-chart methods, commonCode sets a window from twelve months back to
 * today, and DateUtils.countMonth turns that window into a month-keyed map. Mapper rows then
 * overwrite the months they cover, and commonResult turns the map into counts, running totals and
 * labels. The line and pie methods print and swallow errors, while subAgentStatistics rethrows.
 */
package com.brivinia.agent.service.impl;

import com.brivinia.agent.VO.AgentManagerCommon;
import com.brivinia.agent.VO.BiscuitMap;
import com.brivinia.agent.VO.IndexCommon;
import com.brivinia.agent.VO.IndexCommonVO;
import com.brivinia.agent.VO.IndexStatistics;
import com.brivinia.agent.common.DateUtils;
import com.brivinia.agent.common.MyException;
import com.brivinia.agent.dao.IndexSubAgentMapper;
import com.brivinia.agent.service.IndexSubAgentService;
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
public class IndexSubAgentServiceImpl implements IndexSubAgentService {

	@Autowired
	private IndexSubAgentMapper indexSubAgentMapper;

	@Autowired
	private UserService userService ;
	
	@Override
	public IndexCommonVO subAgentIndexMerchantLine(Long managerId, IndexCommonVO vo) throws MyException,Exception {
		IndexCommonVO result =  new IndexCommonVO(); 
		// This lookup is outside the try, so its failure reaches the caller instead of producing
		// an empty result.
		AgentManagerCommon agentManagerCommon =userService.getMyInfo(managerId) ;
		try {
			IndexCommon indexCommon =  commonCode();
			indexCommon.setAgentId(agentManagerCommon.getAgentId());
			//将日期转化为map
			Map<String, Integer> map =   DateUtils.countMonth(indexCommon.getCreateEndTime(), indexCommon.getCreateJoinTime());
			//把日期和对饮的数量放入集合
			List<IndexCommon> sources = indexSubAgentMapper.subAgentIndexMerchantLine(indexCommon);
			for(IndexCommon indexCommon1:sources){
				// A row's month key replaces the entry countMonth made for it; a non-numeric
				// levelCount throws NumberFormatException and ends in the catch.
				map.put(indexCommon1.getCreateJoinTime(), Integer.parseInt(indexCommon1.getLevelCount()));
			}
			//查询12个月之前的数据
			int count =  indexSubAgentMapper.subAgentIndexMerchantLineCount(indexCommon);
			// The earlier count seeds the running totals, so the first cumulative value already
			// includes older merchants.
			result = commonResult(count,map);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	//交易统计
	@Override
	public IndexStatistics subAgentStatistics(Long id) throws Exception {
		IndexStatistics result = new IndexStatistics();
		try {
			//代理商旗下商户统计
			IndexStatistics subAgentStatisticsMerchant = indexSubAgentMapper.subAgentStatisticsMerchantSelf(id);
			result.setTotalMerchantCount(subAgentStatisticsMerchant.getTotalMerchantCount());
			//代理商总订单量 ---交易统计
			IndexStatistics subAgentStatisticsOrder = indexSubAgentMapper.subAgentStatisticsOrderSelfNew(id,DateUtils.getStartTimeToString(new Date()), DateUtils.getEndTimeToString(new Date()));
			result.setTodayOrderCount(subAgentStatisticsOrder.getTodayOrderCount());
			result.setTodayAmount(subAgentStatisticsOrder.getTodayAmount());
			result.setTodaySubAgentEarnings(subAgentStatisticsOrder.getTodaySubAgentEarnings());
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return result;
	}

	@Override
	public IndexCommonVO subAgentIndexMerchantLineZi(Long managerId, IndexCommonVO vo) throws MyException, Exception {
		IndexCommonVO result =  new IndexCommonVO(); 
		try {
			IndexCommon indexCommon =  commonCode();
			//代理商id
			indexCommon.setManagerId(managerId);

			//将日期转化为map
			Map<String, Integer> map =   DateUtils.countMonth(indexCommon.getCreateEndTime(), indexCommon.getCreateJoinTime());
			//把日期和对饮的数量放入集合
			List<IndexCommon> sources = indexSubAgentMapper.subAgentIndexMerchantLineZi(indexCommon);
			for(IndexCommon indexCommon1:sources){
				map.put(indexCommon1.getCreateJoinTime(), Integer.parseInt(indexCommon1.getLevelCount()));
			}
			//查询12个月之前的数据
			indexCommon.setManagerId(managerId);
			int count =  indexSubAgentMapper.subAgentIndexMerchantCountSelf(indexCommon);
			result = commonResult(count,map);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}


	@Override
	public List<BiscuitMap> getMerchantNumBySubAgent(Long managerId, String timeDate, Integer seriesIndex) {
		List<BiscuitMap> biscuitMaps = new ArrayList<BiscuitMap>();
		AgentManagerCommon agentManagerCommon = userService.getMyInfo(managerId);
		String time = "" ;
		String endTime ="" ;
		try {
			IndexCommon indexCommon = new IndexCommon();
			indexCommon.setAgentId(agentManagerCommon.getAgentId());
			if(null!=seriesIndex){
				if(seriesIndex.intValue() == 0){
					//最近一周
					endTime = timeDate ;
				}else {
					time = timeDate;
				}
			}
			indexCommon.setEndTime(endTime);
			indexCommon.setTime(time);
			List<BiscuitMap> list = indexSubAgentMapper.subAgentIndexManagerPieByManager(indexCommon);
			for(BiscuitMap biscuitMap : list){
				BiscuitMap map = new BiscuitMap() ;
				map.setName(biscuitMap.getName());
				map.setValue(biscuitMap.getValue());
				biscuitMaps.add(map);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return biscuitMaps;
	}
	

	/**
	 * 初始化请求参数
	 */
	private IndexCommon commonCode(){
		IndexCommon indexCommon = new IndexCommon();
		Date date = new Date(); 
		 DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		String  formateDate = format.format(date);
		indexCommon.setCreateEndTime(formateDate);
		//获取12个月之前的日期
		String fromDate = DateUtils.getFirstDate(-12, "month", date);
		indexCommon.setCreateJoinTime(fromDate);
		
		return indexCommon;
	}
	
	/**
	 * 初始化返回值
	 */
	private IndexCommonVO commonResult(int count,Map<String, Integer> map){
		IndexCommonVO result =  new IndexCommonVO(); 
		//初始化参数
		List<Integer> number = new ArrayList<Integer>();
		List<Integer> sum = new ArrayList<Integer>();
		List<String> stringDate = new ArrayList<String>();
		for(Map.Entry<String,Integer> entry : map.entrySet()) {
			number.add(entry.getValue());
			count =count+entry.getValue();
			sum.add(count);
			stringDate.add(entry.getKey());
		}
		//获取数量
		result.setNumber(number);
		//获取总数
		result.setSun(sum);
		//获取日期
		result.setDateTime(stringDate);
		return result ;
	}
	/**
	 * Consumes the iterator, making one slice per entry valued by the first row whose agentlevel
	 * equals the key, else 0. Entries {1:"A",2:"B"} with one row of level 2 and count 7 give A=0,
	 * B=7.
	 */
	public List<BiscuitMap> handlePie(List<IndexCommon> merchantNumByagent, Iterator<Map.Entry<Integer, String>> it) {
		List<BiscuitMap> biscuitMaps = new ArrayList<>() ;
		//按级别匹配数量，未匹配到的级别数量为0
		while (it.hasNext()) {
			Map.Entry<Integer, String> stringEntry = it.next();
			BiscuitMap biscuitMap = new BiscuitMap() ;
			biscuitMap.setName(stringEntry.getValue());
			biscuitMap.setValue(0);
			for(IndexCommon num : merchantNumByagent) {
				if(stringEntry.getKey().intValue()==num.getAgentlevel()){
					biscuitMap.setValue(num.getAgentCount());
					break;
				}
			}  
			biscuitMaps.add(biscuitMap);
		}
		return biscuitMaps;
	}
	

}
