/*
 * One pie slice: name labels it, value is an Integer and amount is a BigDecimal.
 */
package com.brivitra.merchant.response.pay.orderstream;

import lombok.Data;

import java.math.BigDecimal;

/**
 * 饼状图
 */
@Data
public class PieChartResponse {
    private String name;
    private Integer value;
    private BigDecimal amount;
}
