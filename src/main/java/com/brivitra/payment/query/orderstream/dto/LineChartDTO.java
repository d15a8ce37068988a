/*
 * Lombok @Data line chart series. lineChart fills every list in one loop, one entry per day.
 */
package com.brivitra.payment.query.orderstream.dto;

import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

/**
 * 折线图(各列表按 dateTime 的下标对齐)
 */
@Data
public class LineChartDTO {
    private List<String> dateTime;
    private List<BigDecimal> incomeAmount;
    private List<BigDecimal> orderAmount;
    private List<BigDecimal> customerPay;
    private List<Integer> orderTotal;
    private List<BigDecimal> discountedPrice;
    private List<BigDecimal> refundAmount;
    private List<Integer> refundOrderTotal;
}
