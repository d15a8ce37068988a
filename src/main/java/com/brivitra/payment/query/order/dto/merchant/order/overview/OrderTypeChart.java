/*
 * Lombok @Data holder of chart series: one list of date labels and four lists of integer counts.
 */
package com.brivitra.payment.query.order.dto.merchant.order.overview;

import lombok.Data;

import java.util.List;

/**
 * 订单类型图表
 */
@Data
public class OrderTypeChart {
    private List<String> dateTime;
    private List<Integer> wxSuns;
    private List<Integer> aliSuns;
    private List<Integer> lklSuns;
    private List<Integer> bestSuns;
}
