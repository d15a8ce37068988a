package com.brivinia.merchant.statistics.model;

/**
 * 支付订单统计项(StatisticsService 的结果)
 */
public class PayOrderHourStatistics {
}
