/*
 * Declares pay-order statistics at four granularities (hour, day, week and month), each at three
 * scopes: merchant, store and clerk. Hourly queries take a single start time as a String, while
 * day, week and month queries take a Date start and end. Merchant-scope methods take both a
 * merchant id and a store id; store and clerk methods take only their own id. Each returns a list
 * of the statistics model matching its granularity.
 */
package com.brivinia.merchant.service;

import com.brivinia.merchant.statistics.model.PayOrderDayStatistics;
import com.brivinia.merchant.statistics.model.PayOrderHourStatistics;
import com.brivinia.merchant.statistics.model.PayOrderMonthStatistics;
import com.brivinia.merchant.statistics.model.PayOrderWeekStatistics;

import java.util.Date;
import java.util.List;

public interface StatisticsService {

	/**
	 * Merchant id comes before store id; both are Long, so swapping them still compiles.
	 */
	List<PayOrderHourStatistics> merchantStatisticalPayOrderByHour(String StartTime,Long id,Long storeId) throws Exception;
	
	List<PayOrderHourStatistics> storeStatisticalPayOrderByHour(String StartTime, Long storeId) throws Exception;

	List<PayOrderHourStatistics> clerkStatisticalPayOrderByHour(String StartTime, Long clerkId) throws Exception;

	List<PayOrderDayStatistics> merchantStatisticalPayOrderByDay(Date StartTime,Date endTime, Long id,Long storeId) throws Exception;
	
	List<PayOrderDayStatistics> storeStatisticalPayOrderByDay(Date StartTime, Date endTime, Long storeId) throws Exception;

	List<PayOrderDayStatistics> clerkStatisticalPayOrderByDay(Date StartTime, Date endTime, Long clerkId) throws Exception;
	
	List<PayOrderWeekStatistics> merchantStatisticalPayOrderByWeek(Date StartTime,Date endTime, Long id,Long storeId) throws Exception;

	List<PayOrderWeekStatistics> storeStatisticalPayOrderByWeek(Date StartTime, Date endTime, Long storeId) throws Exception;
	
	List<PayOrderWeekStatistics> clerkStatisticalPayOrderByWeek(Date StartTime, Date endTime, Long clerkId) throws Exception;

	List<PayOrderMonthStatistics> merchantStatisticalPayOrderByMonth(Date StartTime,Date endTime, Long id,Long storeId) throws Exception;

	List<PayOrderMonthStatistics> storeStatisticalPayOrderByMonth(Date StartTime, Date endTime, Long storeId) throws Exception;

	List<PayOrderMonthStatistics> clerkStatisticalPayOrderByMonth(Date StartTime, Date endTime, Long clerkId) throws Exception;
}
