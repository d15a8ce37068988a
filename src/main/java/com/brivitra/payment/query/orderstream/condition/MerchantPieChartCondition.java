/*
 * Lombok @Data request fields for the pie chart, adding the statistic type to the time window.
 */
package com.brivitra.payment.query.orderstream.condition;

import lombok.Data;

/**
 * 饼状图条件
 */
@Data
public class MerchantPieChartCondition {
    private Long merchantUserId;
    private Integer time;
    private String startTime;
    private String endTime;
    //统计方式 orderStatus/paymentMethod/terminalRatio
    private String statisticalMethod;
}
