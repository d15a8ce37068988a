/*
 * Holds an amount chart as three lists: date labels, order counts and amount sums.
 */
package com.brivitra.payment.query.order.dto.merchant.order.overview;

import lombok.Data;

import java.util.List;

/**
 * 订单金额图表
 */
@Data
public class OrderAmountChart {
    private List<String> dateTime;
    private List<Integer> number;
    private List<Double> sun;
}
