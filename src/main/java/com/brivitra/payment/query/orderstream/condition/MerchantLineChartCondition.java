/*
 * Lombok @Data request fields for the line chart: login user and time window.
 */
package com.brivitra.payment.query.orderstream.condition;

import lombok.Data;

/**
 * 折线图条件
 */
@Data
public class MerchantLineChartCondition {
    private Long merchantUserId;
    private Integer time;
    private String startTime;
    private String endTime;
}
