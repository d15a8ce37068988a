/*
 * Line chart data held as separate series, with dateTime as the labels. The class does not enforce
 * that the series share one length, so whatever fills it must keep them aligned.
 */
package com.brivitra.merchant.response.pay.orderstream;

import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

/**
 * 折线图
 */
@Data
public class LineChartResponse {
    private List<String> dateTime;
    private List<BigDecimal> incomeAmount;
    private List<BigDecimal> orderAmount;
    private List<BigDecimal> customerPay;
    private List<Integer> orderTotal;
    private List<BigDecimal> discountedPrice;
    private List<BigDecimal> refundAmount;
    private List<Integer> refundOrderTotal;
}
