/*
 * Nothing here checks whether time or the custom start and end are set.
 */
package com.brivinia.merchant.VO.order.overview;

import lombok.Data;

/**
 * @desc 订单概览图表的时间范围：time 为最近几天(0为今天)，自定义时用 startTime、endTime
 */
@Data
public class OrderOverviewChart {

    private Integer time;

    private String startTime;

    private String endTime;
}
