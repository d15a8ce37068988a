/*
 * Builds the agent dashboard's payment order statistics from the mapper's queries. The ranking
 * methods pick an amount query or a count query by a flag. The day and month methods merge five
 * single-row summaries into one object with zero defaults. picOfAgent turns three per-date result
 * lists into parallel series keyed by the date labels from DateUtils.countDays. The paged methods
 * fill in a total count and then fetch a page. The injected mapper is the only field, so no call
 * leaves state behind for the next one.
 */
package com.brivinia.agent.service.impl;

import com.brivitra.merchant.request.Page;
import com.brivinia.agent.VO.PayOrderOverView;
import com.brivinia.agent.VO.PayOrderOverViewCommon;
import com.brivinia.agent.VO.PayOrderOverViewVo;
import com.brivinia.agent.common.DateUtils;
import com.brivinia.agent.dao.AgentPayOrderOverViewCommonMapper;
import com.brivinia.agent.order.OrderDTO;
import com.brivinia.agent.service.PayOrderOverViewService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PayOrderOverViewServiceImpl implements PayOrderOverViewService{
	@Autowired
	private AgentPayOrderOverViewCommonMapper agentPayOrderOverViewCommonMapper;
	/**
	 * The flag "0" selects the ranking by amount. Any other value, null included, selects the
	 * ranking by order count, because "0".equals(flag) is false for null.
	 */
	@Override
	public List<PayOrderOverView> OrderByMerchantAgent(String flag, Long agentId) throws Exception {
			try{
				List<PayOrderOverView> result;
				if("0".equals(flag)) {
					result=agentPayOrderOverViewCommonMapper.orderByMerchantAmountAgent(agentId);
				}else {
					result=agentPayOrderOverViewCommonMapper.orderByMerchantNumAgent(agentId);
				}
			return result;
			}catch(Exception e) {
				throw e;
			}
		}

		/**
		 * Same flag rule as OrderByMerchantAgent, applied to the channel rankings.
		 */
		@Override
		public List<PayOrderOverView> OrderByChannelAgent(String flag, Long agentId) throws Exception {
			try{
				List<PayOrderOverView> result;
				if("0".equals(flag)) {
					result=agentPayOrderOverViewCommonMapper.orderByChannelAmountAgent(agentId);
				}else {
					result=agentPayOrderOverViewCommonMapper.orderByChannelNumAgent(agentId);
				}
			return result;
			}catch(Exception e) {
				throw e;
			}
		}

		/**
		 * Same flag rule, applied to the salesman rankings.
		 */
		@Override
		public List<PayOrderOverView> OrderBySalesmanAgent(String flag, Long agentId) throws Exception {
			try{
				List<PayOrderOverView> result;
				if("0".equals(flag)) {
					result=agentPayOrderOverViewCommonMapper.orderBySalesmanAmountAgent(agentId);
				}else {
					result=agentPayOrderOverViewCommonMapper.orderBySalesmanNumAgent(agentId);
				}
			return result;
			}catch(Exception e) {
				throw e;
			}
		}

		/**
		 * Runs five separate summary queries for the agent and copies one or two fields from each
		 * into a fresh object. A query that returns no row leaves its fields at zero rather than
		 * null.
		 */
		@Override
		public PayOrderOverView OrderDayAgent(Long agentId) throws Exception {
			PayOrderOverView info =new PayOrderOverView();
			PayOrderOverView dayAmount=agentPayOrderOverViewCommonMapper.selectDayOrderAmount(agentId);
			PayOrderOverView dayRefund=agentPayOrderOverViewCommonMapper.selectDayOrderRefund(agentId);
			PayOrderOverView dayProrata=agentPayOrderOverViewCommonMapper.selectDayProrata(agentId);
			PayOrderOverView daySubAgentAmount=agentPayOrderOverViewCommonMapper.selectSubAgentDayOrderAmount(agentId);
			PayOrderOverView daySubAgentRefund=agentPayOrderOverViewCommonMapper.selectSubAgentDayOrderRefund(agentId);
			// An amount falls back to BigDecimal.ZERO when either the row or the amount in it is
			// null. For example, no orders today gives dayOrderAmount 0 and dayOrderAmountNum 0.
			info.setDayOrderAmount((dayAmount!=null && dayAmount.getDayOrderAmount()!=null)?dayAmount.getDayOrderAmount():BigDecimal.ZERO);
			// Counts check only the row, then narrow the count with intValue.
			info.setDayOrderAmountNum(dayAmount==null?0:dayAmount.getDayOrderAmountNum().intValue());
			// Both prorata fields come from the same dayProrata row.
			info.setDayChannelProrata((dayProrata!=null && dayProrata.getDayChannelProrata()!=null)?dayProrata.getDayChannelProrata():BigDecimal.ZERO);
			info.setDayProrata((dayProrata!=null && dayProrata.getDayProrata()!=null)?dayProrata.getDayProrata():BigDecimal.ZERO);
			info.setDayOrderRefund((dayRefund!=null && dayRefund.getDayOrderRefund()!=null)?dayRefund.getDayOrderRefund():BigDecimal.ZERO);
			info.setDayOrderRefundNum(dayRefund==null?0:dayRefund.getDayOrderRefundNum().intValue());
			info.setDaySubAgentOrderAmount((daySubAgentAmount!=null&&daySubAgentAmount.getDaySubAgentOrderAmount()!=null)?daySubAgentAmount.getDaySubAgentOrderAmount():BigDecimal.ZERO);
			info.setDaySubAgentOrderAmountNum(daySubAgentAmount==null?0:daySubAgentAmount.getDaySubAgentOrderAmountNum().intValue());
			info.setDaySubAgentOrderRefund((daySubAgentRefund!=null&&daySubAgentRefund.getDaySubAgentOrderRefund()!=null)?daySubAgentRefund.getDaySubAgentOrderRefund():BigDecimal.ZERO);
			info.setDaySubAgentOrderRefundNum(daySubAgentRefund==null?0:daySubAgentRefund.getDaySubAgentOrderRefundNum().intValue());
			return info;
		}

		/**
		 * Mirrors OrderDayAgent with the monthly queries and the month fields; the same zero
		 * fallbacks apply.
		 */
		@Override
		public PayOrderOverView OrderMonAgent(Long agentId) throws Exception {
			PayOrderOverView info =new PayOrderOverView();
			PayOrderOverView MonAmount=agentPayOrderOverViewCommonMapper.selectMonOrderAmount(agentId);
			PayOrderOverView MonRefund=agentPayOrderOverViewCommonMapper.selectMonOrderRefund(agentId);
			PayOrderOverView MonProrata=agentPayOrderOverViewCommonMapper.selectMonProrata(agentId);
			PayOrderOverView MonSubAgentAmount=agentPayOrderOverViewCommonMapper.selectSubAgentMonOrderAmount(agentId);
			PayOrderOverView MonSubAgentRefund=agentPayOrderOverViewCommonMapper.selectSubAgentMonOrderRefund(agentId);
			info.setMonthOrderAmount((MonAmount!=null && MonAmount.getMonthOrderAmount()!=null)?MonAmount.getMonthOrderAmount():BigDecimal.ZERO);
			info.setMonthOrderAmountNum(MonAmount==null?0:MonAmount.getMonthOrderAmountNum().intValue());
			info.setMonthChannelProrata((MonProrata!=null && MonProrata.getMonthChannelProrata()!=null)?MonProrata.getMonthChannelProrata():BigDecimal.ZERO);
			info.setMonthProrata((MonProrata!=null && MonProrata.getMonthProrata()!=null)?MonProrata.getMonthProrata():BigDecimal.ZERO);
			info.setMonthOrderRefund((MonRefund!=null && MonRefund.getMonthOrderRefund()!=null)?MonRefund.getMonthOrderRefund():BigDecimal.ZERO);
			info.setMonthOrderRefundNum(MonRefund==null?0:MonRefund.getMonthOrderRefundNum().intValue());
			info.setMonthSubAgentOrderAmount((MonSubAgentAmount!=null&&MonSubAgentAmount.getMonthSubAgentOrderAmount()!=null)?MonSubAgentAmount.getMonthSubAgentOrderAmount():BigDecimal.ZERO);
			info.setMonthSubAgentOrderAmountNum(MonSubAgentAmount==null?0:MonSubAgentAmount.getMonthSubAgentOrderAmountNum().intValue());
			info.setMonthSubAgentOrderRefund((MonSubAgentRefund!=null&&MonSubAgentRefund.getMonthSubAgentOrderRefund()!=null)?MonSubAgentRefund.getMonthSubAgentOrderRefund():BigDecimal.ZERO);
			info.setMonthSubAgentOrderRefundNum(MonSubAgentRefund==null?0:MonSubAgentRefund.getMonthSubAgentOrderRefundNum().intValue());
			return info;
		}

		/**
		 * Builds the chart data for the agent. Each series is a list read by position against the
		 * dateTime list, so every series needs one value per date label. The caller's vo is
		 * changed in place: its times may be normalised, and its agentId is overwritten with the
		 * argument.
		 */
		@Override
		public PayOrderOverViewVo picOfAgent(Long agentId, PayOrderOverViewVo vo) throws Exception {
			PayOrderOverViewVo result = new PayOrderOverViewVo();
			// Times are widened to day bounds through DateUtils only when both are present;
			// otherwise they go to the queries and to countDays as given.
			if(vo.getStartTime()!= null && vo.getEndTime()!=null) {
				vo.setStartTime(DateUtils.getStartTime(vo.getStartTime()));
				vo.setEndTime(DateUtils.getEndTime(vo.getEndTime()));
			}
			try {
				vo.setAgentId(agentId);
				// first holds per-date order totals split by payment type, second holds prorata
				// per date, and third holds refunds per date.
				List<PayOrderOverView> first=agentPayOrderOverViewCommonMapper.picOfAgentAmount(vo);
				List<PayOrderOverView> second=agentPayOrderOverViewCommonMapper.picOfAgentProrata(vo);
				List<PayOrderOverView> third=agentPayOrderOverViewCommonMapper.picOfAgentRefund(vo);
				if(result.getPayOrderOverViewCommon()==null){
					result.setPayOrderOverViewCommon(new PayOrderOverViewCommon());
				}
				// Each series starts from a fresh countDays map over the same range. A date with
				// no query row keeps whatever countDays placed there, which the list helpers turn
				// into zero unless it already has the expected type. A row's value overwrites the
				// entry for its date key, and a row whose key is not already present adds a new
				// entry.
				Map<String,Object>map=DateUtils.countDays(vo.getStartTime(),vo.getEndTime(),vo.getDays());
				for(PayOrderOverView param : first) {
					map.put(param.getDateTime(),param.getTotalAmount());
				}
				// getTotalAmount creates the common object and fills both the date labels and the
				// total amounts from one map, so the date list follows this map's key order.
				PayOrderOverViewCommon info=getTotalAmount(map);
				Map<String,Object> mapAmountNum=DateUtils.countDays(vo.getStartTime(),vo.getEndTime(),vo.getDays());
				for(PayOrderOverView param : first) {
					mapAmountNum.put(param.getDateTime(), param.getTotalNumber());
				}
				// Counts use getNumberList, which keeps only Integer values; any other type, null
				// included, becomes 0.
				info.setTotalNumber(getNumberList(mapAmountNum));
				Map<String,Object> mapAli=DateUtils.countDays(vo.getStartTime(),vo.getEndTime(),vo.getDays());
				for(PayOrderOverView param : first) {
					mapAli.put(param.getDateTime(), param.getTotalAliAmount());
				}
				info.setTotalAliAmount(getAmountList(mapAli));
				Map<String,Object> map2=DateUtils.countDays(vo.getStartTime(),vo.getEndTime(),vo.getDays());
				for(PayOrderOverView param : first) {
					map2.put(param.getDateTime(), param.getTotalAliNumber());
				}
				info.setTotalAliNumber(getNumberList(map2));
				Map<String,Object> map3=DateUtils.countDays(vo.getStartTime(),vo.getEndTime(),vo.getDays());
				for(PayOrderOverView param : first) {
					map3.put(param.getDateTime(), param.getTotalWXAmount());
				}
				info.setTotalWXAmount(getAmountList(map3));
				Map<String,Object> map4=DateUtils.countDays(vo.getStartTime(),vo.getEndTime(),vo.getDays());
				for(PayOrderOverView param : first) {
					map4.put(param.getDateTime(), param.getTotalWXNumber());
				}
				info.setTotalWXNumber(getNumberList(map4));
				Map<String,Object> map5=DateUtils.countDays(vo.getStartTime(),vo.getEndTime(),vo.getDays());
				for(PayOrderOverView param : first) {
					map5.put(param.getDateTime(), param.getTotalADAmount());
				}
				info.setTotalADAmount(getAmountList(map5));
				Map<String,Object> map6=DateUtils.countDays(vo.getStartTime(),vo.getEndTime(),vo.getDays());
				for(PayOrderOverView param : first) {
					map6.put(param.getDateTime(), param.getTotalADNumber());
				}
				info.setTotalADNumber(getNumberList(map6));
				Map<String,Object> map7=DateUtils.countDays(vo.getStartTime(),vo.getEndTime(),vo.getDays());
				for(PayOrderOverView param : first) {
					map7.put(param.getDateTime(), param.getTotalPCAmount());
				}
				info.setTotalPCAmount(getAmountList(map7));
				Map<String,Object> map8=DateUtils.countDays(vo.getStartTime(),vo.getEndTime(),vo.getDays());
				for(PayOrderOverView param : first) {
					map8.put(param.getDateTime(), param.getTotalPCNumber());
				}
				info.setTotalPCNumber(getNumberList(map8));
				Map<String,Object> map9=DateUtils.countDays(vo.getStartTime(),vo.getEndTime(),vo.getDays());
				for(PayOrderOverView param : first) {
					map9.put(param.getDateTime(), param.getTotalAPIAmount());
				}
				info.setTotalAPIAmount(getAmountList(map9));
				Map<String,Object> map10=DateUtils.countDays(vo.getStartTime(),vo.getEndTime(),vo.getDays());
				for(PayOrderOverView param : first) {
					map10.put(param.getDateTime(), param.getTotalAPINumber());
				}
				info.setTotalAPINumber(getNumberList(map10));
				Map<String,Object> map11=DateUtils.countDays(vo.getStartTime(),vo.getEndTime(),vo.getDays());
				for(PayOrderOverView param : first) {
					map11.put(param.getDateTime(),param.getTotalIOSAmount());
				}
				info.setTotalIOSAmount(getAmountList(map11));
				Map<String,Object> map12=DateUtils.countDays(vo.getStartTime(),vo.getEndTime(),vo.getDays());
				for(PayOrderOverView param : first) {
					map12.put(param.getDateTime(),param.getTotalIOSNumber());
				}
				info.setTotalIOSNumber(getNumberList(map12));
				// Refund and prorata rows carry their own date fields (totalRefundTime,
				// totalProrataTime) instead of dateTime, so they are keyed by those.
				Map<String,Object> mapRefund=DateUtils.countDays(vo.getStartTime(),vo.getEndTime(),vo.getDays());
				for(PayOrderOverView param : third) {
					mapRefund.put(param.getTotalRefundTime(),param.getTotalRefundAmount());
				}
				info.setTotalRefundAmount(getAmountList(mapRefund));
				Map<String,Object> mapRefundNum=DateUtils.countDays(vo.getStartTime(),vo.getEndTime(),vo.getDays());
				for(PayOrderOverView param : third) {
					mapRefundNum.put(param.getTotalRefundTime(),param.getTotalRefundNum());
				}
				info.setTotalRefundNum(getNumberList(mapRefundNum));
				Map<String,Object> mapProrata=DateUtils.countDays(vo.getStartTime(),vo.getEndTime(),vo.getDays());
				for(PayOrderOverView param:second) {
					mapProrata.put(param.getTotalProrataTime(), param.getProrata());
				}
				// Prorata values must be Double to be kept; anything else becomes 0.0.
				info.setProrata(getNumberListDou(mapProrata));
				Map<String,Object> mapProrataCha=DateUtils.countDays(vo.getStartTime(),vo.getEndTime(),vo.getDays());
				for(PayOrderOverView param:second) {
					mapProrataCha.put(param.getTotalProrataTime(), param.getChannelProrata());
				}
				info.setChannelProrata(getNumberListDou(mapProrataCha));
				// Replaces the empty common object set earlier with the filled one.
				result.setPayOrderOverViewCommon(info);
				return result;
			}catch(Exception e) {
				throw e;
			}
		}


		/**
		 * Turns a map's values into a list in the map's iteration order, keeping Double values and
		 * writing 0.0 for anything else.
		 */
		private List<Double> getNumberListDou(Map<String, Object> map) {
			List<Double> list=new ArrayList<>();
			for (Map.Entry<String, Object> entry : map.entrySet()) {
				list.add(entry.getValue() instanceof Double?(Double)entry.getValue():0d);
			}
			return list;
		}

		/**
		 * Same as getNumberListDou but for Integer values, with 0 as the default. For example, a
		 * map iterating as a→3, b→null gives [3, 0].
		 */
		private List<Integer> getNumberList(Map<String, Object> map) {
			List<Integer> list=new ArrayList<>();
			for (Map.Entry<String, Object> entry : map.entrySet()) {
				list.add(entry.getValue() instanceof Integer?(Integer)entry.getValue():0);
			}
			return list;
		}

		/**
		 * Same pattern for BigDecimal amounts, defaulting to BigDecimal.ZERO.
		 */
		private List<BigDecimal> getAmountList(Map<String, Object> map) {
			List<BigDecimal> list=new ArrayList<>();
			for (Map.Entry<String, Object> entry : map.entrySet()) {
				list.add(entry.getValue() instanceof BigDecimal?(BigDecimal)entry.getValue():BigDecimal.ZERO);  
			}
			return list;
		}

		/**
		 * Walks the map once, so dateTime and totalAmount have equal length and matching
		 * positions. The other series rely on their maps iterating in this same key order.
		 */
		private PayOrderOverViewCommon getTotalAmount(Map<String, Object> map) {
			List<String> dateTime=new ArrayList<>();
			List<BigDecimal> totalAmount=new ArrayList<>();
			for (Map.Entry<String, Object> entry : map.entrySet()) {  
				dateTime.add(entry.getKey().toString());
				totalAmount.add((entry.getValue() instanceof BigDecimal?(BigDecimal)entry.getValue():BigDecimal.ZERO));
			} 
			PayOrderOverViewCommon result = new PayOrderOverViewCommon();
			result.setTotalAmount(totalAmount);
			result.setDateTime(dateTime);
			return result;
		}

		/**
		 * A null page is replaced by a new Page, and a given page is changed in place. The total
		 * count is set before the list query, so the mapper receives the page with its total
		 * already filled. The same page object is returned in the DTO.
		 */
		@Override
		public OrderDTO orderByChannelAgentMore(Page page, Long agentId) throws Exception {
			OrderDTO dto = new OrderDTO();
			Page pg=page==null?new Page():page;
			pg.setTotalCount(agentPayOrderOverViewCommonMapper.countOrderByChannelAgentMore(agentId));
			dto.setPayOrderOverViews(agentPayOrderOverViewCommonMapper.orderByChannelAgentMore(pg, agentId));
			dto.setPage(pg);
			return dto;
		}

		/**
		 * Same paging steps as orderByChannelAgentMore, with the merchant queries.
		 */
		@Override
		public OrderDTO orderByMerchantAgentMore(Page page, Long agentId) throws Exception {
			OrderDTO dto = new OrderDTO();
			Page pg=page==null?new Page():page;
			pg.setTotalCount(agentPayOrderOverViewCommonMapper.countOrderByMerchantAgentMore(agentId));
			dto.setPayOrderOverViews(agentPayOrderOverViewCommonMapper.orderByMerchantAgentMore(pg, agentId));
			dto.setPage(pg);
			return dto;
		}

		/**
		 * Same paging steps, with the salesman queries.
		 */
		@Override
		public OrderDTO orderBySalesmanAgentMore(Page page, Long agentId) throws Exception {
			OrderDTO dto = new OrderDTO();
			Page pg=page==null?new Page():page;
			pg.setTotalCount(agentPayOrderOverViewCommonMapper.countOrderBySalesmanAgentMore(agentId));
			dto.setPayOrderOverViews(agentPayOrderOverViewCommonMapper.orderBySalesmanAgentMore(pg, agentId));
			dto.setPage(pg);
			return dto;
		}
}
