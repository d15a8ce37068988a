/*
 * One pie-chart slice: a group label, the count of records in value and their summed amount.
 */
package com.brivitra.payment.query.orderstream.dto;

import lombok.Data;

import java.math.BigDecimal;

/**
 * 饼状图(name 为分组值,订单状态分组时为状态码,由查询换成名称)
 */
@Data
public class PieChartDTO {
    private String name;
    private Integer value;
    private BigDecimal amount;
}
