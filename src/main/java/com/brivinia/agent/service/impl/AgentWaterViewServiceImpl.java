/*
 * Builds an agent's payment-flow dashboard figures by filling an AgentWaterViewVo from
 * AgentWaterViewCommonMapper queries. Each public method puts the agent id and defaults into an
 * AgentWaterViewForm, runs one or two mapper queries, and prints and rethrows any exception.
 * viewSearch and formSearch also get a map of date keys from DateUtils.countDays.
 * getTotalViewCommon or getTypePriceCommon then turns the query rows into parallel per-date lists,
 * filling zeros for dates that have no row. comparent matches a row to a date key by calendar day.
 */
package com.brivinia.agent.service.impl;

import com.brivinia.agent.VO.AgentWaterViewCommon;
import com.brivinia.agent.VO.AgentWaterViewForm;
import com.brivinia.agent.VO.AgentWaterViewVo;
import com.brivinia.agent.common.DateUtils;
import com.brivinia.agent.common.MyException;
import com.brivinia.agent.dao.AgentWaterViewCommonMapper;
import com.brivinia.agent.service.AgentWaterViewService;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 平台流水统计总览
 */
@Service
public class AgentWaterViewServiceImpl implements AgentWaterViewService {

	@Autowired
	private AgentWaterViewCommonMapper agentWaterViewCommonMapper;

	@Override
	public AgentWaterViewVo search( Long agentId ) throws MyException, Exception {
		AgentWaterViewVo result = new AgentWaterViewVo();
		try {
			AgentWaterViewForm search = new AgentWaterViewForm();
			search.setAgentId( agentId );
			// The summary query always runs with days fixed at 1, so this endpoint cannot widen
			// its window.
			search.setDays( 1L );
			result.setAgentWaterView( agentWaterViewCommonMapper.search( search ) );
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return result;
	}

	@Override
	public AgentWaterViewVo searchAgent( Long agentId, AgentWaterViewForm vo ) throws MyException, Exception {
		AgentWaterViewVo result = new AgentWaterViewVo();
		try {
			vo.setAgentId( agentId );
			// A type of 0 is treated as 1, the agent breakdown. Any value other than 1 or 2 leaves
			// the result list unset.
			if (vo.getType() == 0){
				vo.setType( 1);
			}
			if (vo.getType() == 1){
				List<AgentWaterViewCommon> agent = agentWaterViewCommonMapper.agentSearch( vo );
				result.setAgentOrMerchantWaterViewCommon( agent );
			}else if (vo.getType() == 2){
				List<AgentWaterViewCommon> merchant = agentWaterViewCommonMapper.merchantSearch( vo );
				result.setAgentOrMerchantWaterViewCommon( merchant );
			}

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return result;
	}

	@Override
	public AgentWaterViewVo payOrderSearch( Long agentId ) throws MyException, Exception {
		AgentWaterViewVo result = new AgentWaterViewVo();
		try {
			result.setWaterOverview( agentWaterViewCommonMapper.payOrderSearch( agentId ) );
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return result;
	}

	@Override
	public AgentWaterViewVo citySearch( Long agentId ) throws MyException, Exception {
		AgentWaterViewVo result = new AgentWaterViewVo();
		try {
			AgentWaterViewForm search = new AgentWaterViewForm();
			search.setAgentId( agentId );
			search.setDays( 1L );
			result.setCityWaterView( agentWaterViewCommonMapper.citySearch( search ) );
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return result;
	}

	@Override
	public AgentWaterViewVo viewSearch( Long agentId, AgentWaterViewForm search ) throws MyException, Exception {
		AgentWaterViewVo result = new AgentWaterViewVo();
		result.setWaterViewCommon( new AgentWaterViewCommon() );
		try {
			// When no range and no day count are given, the default is a one-day window.
			if (search.getStartTime() == null && search.getEndTime() == null && search.getDays() == null) {
				search.setDays( 1L );
			}
			search.setAgentId( agentId );
			// This point is reached with days null only when a start or end time was given. The -1
			// means days is never null at the intValue() call below.
			if (search.getDays() == null) {
				search.setDays( -1L );
			}
			Map<String, Object> map = DateUtils.countDays( search.getStartTime(), search.getEndTime(),
					search.getDays().intValue() );
			// everydays is the number of date buckets countDays produced. It is set before the
			// queries so the mapper can use it.
			search.setEverydays( map.size() + 0L );

			List<AgentWaterViewCommon> list = agentWaterViewCommonMapper.viewSearch( search );
			AgentWaterViewCommon waterCommon = agentWaterViewCommonMapper.getViewSearch( search );

			// The total view is a one-element list that wraps the parallel lists built by
			// getTotalViewCommon.
			result.getWaterViewCommon().setTotalViewCommon( new ArrayList<>() );
			result.getWaterViewCommon().getTotalViewCommon().add( getTotalViewCommon( map, list ) );
			result.getWaterViewCommon().setPriceCommon( waterCommon );
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return result;
	}

	@Override
	public AgentWaterViewVo formSearch( Long agentId, AgentWaterViewForm search ) throws MyException, Exception {
		AgentWaterViewVo result = new AgentWaterViewVo();
		result.setWaterViewCommon( new AgentWaterViewCommon() );
		try {
			if (search.getStartTime() == null && search.getEndTime() == null && search.getDays() == null) {
				search.setDays( 1L );
			}
			// Unlike viewSearch, this method sets agentId after the defaults and never sets
			// everydays. The date map is built only in the type 0/1 branch.
			if (search.getDays() == null) {
				search.setDays( -1L );
			}
			search.setAgentId( agentId );
			// Types 0 and 1 give the per-day WeChat and Alipay split plus its summary. Type 2
			// gives only the channel summary. Other types leave the view empty.
			if (search.getType() == 1 || search.getType() == 0) {
				List<AgentWaterViewCommon> list = agentWaterViewCommonMapper.getTypeView( search );
				AgentWaterViewCommon waterCommon = agentWaterViewCommonMapper.searchByType( search );
				Map<String, Object> map = DateUtils.countDays( search.getStartTime(), search.getEndTime(),
						search.getDays().intValue() );
				result.getWaterViewCommon().setTypePriceCommon( new ArrayList<>() );
				result.getWaterViewCommon().getTypePriceCommon().add( getTypePriceCommon( map, list ) );
				result.getWaterViewCommon().setPriceByTypeCommon( waterCommon );
			} else if (search.getType() == 2) {
				AgentWaterViewCommon channel = agentWaterViewCommonMapper.searchChannel( search );
				result.getWaterViewCommon().setChannelCommon( channel );

			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return result;
	}

	/**
	 * For each date key in the map's iteration order, this appends a price, count and date to
	 * three parallel lists, so equal indexes refer to the same day. For example, with three date
	 * keys and one row matching the second, prices become 0, rowPrice, 0 and counts become 0,
	 * rowCount, 0. Two rows on the same day append two entries for that day.
	 */
	private AgentWaterViewCommon getTotalViewCommon( Map<String, Object> map, List<AgentWaterViewCommon> list ) {
		AgentWaterViewCommon agent = new AgentWaterViewCommon();
		agent.setTotalPrice( new ArrayList<>() );
		agent.setTotalCount( new ArrayList<>() );
		agent.setTotalCountTime( new ArrayList<>() );

		for (Map.Entry<String, Object> entry : map.entrySet()) {
			AgentWaterViewCommon cc = new AgentWaterViewCommon();
			cc.setCountTime( entry.getKey() );
			for (AgentWaterViewCommon common : list) {
				int in = comparent( cc.getCountTime(), common.getCountTime() );
				if (in == 0) {
					agent.getTotalPrice().add( common.getPrice() );
					agent.getTotalCount().add( common.getCount() );
					agent.getTotalCountTime().add( entry.getKey() );
					// cc.price marks that a row matched. A matched row whose price is null still
					// leads to zero entries being appended below.
					cc.setPrice( common.getPrice() );
				}
			}
			if (cc.getPrice() == null) {
				agent.getTotalPrice().add( BigDecimal.ZERO );
				agent.getTotalCount().add( 0L );
				agent.getTotalCountTime().add( entry.getKey() );
			}
		}
		return agent;
	}

	/**
	 * This works the same way as getTotalViewCommon but fills five parallel lists: WeChat price
	 * and count, Alipay price and count, and the date. Unmatched days get zeros in all five.
	 */
	private AgentWaterViewCommon getTypePriceCommon( Map<String, Object> map, List<AgentWaterViewCommon> list ) {
		AgentWaterViewCommon agent = new AgentWaterViewCommon();
		agent.setTotalWxPrice( new ArrayList<>() );
		agent.setTotalWxCount( new ArrayList<>() );
		agent.setTotalAliPrice( new ArrayList<>() );
		agent.setTotalAliCount( new ArrayList<>() );
		agent.setTotalCountTime( new ArrayList<>() );

		for (Map.Entry<String, Object> entry : map.entrySet()) {
			AgentWaterViewCommon cc = new AgentWaterViewCommon();
			cc.setCountTime( entry.getKey() );
			for (AgentWaterViewCommon common : list) {
				int in = comparent( cc.getCountTime(), common.getCountTime() );
				if (in == 0) {
					agent.getTotalWxPrice().add( common.getWxPrice() );
					agent.getTotalWxCount().add( common.getWxCount() );
					agent.getTotalAliCount().add( common.getAliCount() );
					agent.getTotalAliPrice().add( common.getAliPrice() );
					agent.getTotalCountTime().add( entry.getKey() );
					// A match is flagged through the WeChat price. A matching row with a null
					// wxPrice therefore also gets the zero entries appended.
					cc.setPrice( common.getWxPrice() );
				}
			}
			if (cc.getPrice() == null) {
				agent.getTotalAliPrice().add( BigDecimal.ZERO );
				agent.getTotalAliCount().add( 0L );
				agent.getTotalWxPrice().add( BigDecimal.ZERO );
				agent.getTotalWxCount().add( 0L );
				agent.getTotalCountTime().add( entry.getKey() );
			}
		}
		return agent;
	}

	/**
	 * Both strings are parsed as yyyy-MM-dd, so any time part after the date is ignored. The
	 * result is 0 when both fall on the same day. If either string fails to parse, the exception
	 * is printed and -1 is returned. Callers act only on a 0 result.
	 */
	private int comparent( String date1, String date2 ) {
		int value = -1;
		try {
			SimpleDateFormat format = new SimpleDateFormat( "yyyy-MM-dd" );
			Date d1 = format.parse( date1 );
			Date d2 = format.parse( date2 );
			value = (int) d1.getTime() - (int) d2.getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}
}
