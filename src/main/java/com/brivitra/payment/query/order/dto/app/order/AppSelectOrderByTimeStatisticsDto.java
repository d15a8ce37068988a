/*
 * Carries order counts, order amounts and refund amounts for three periods (day, week and month)
 * in one response object. All nine fields start as null and are set one by one through the
 * setters.
 */
package com.brivitra.payment.query.order.dto.app.order;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.math.BigDecimal;

/**
 * Under Jackson's NON_NULL rule, any field that is still null is left out of the JSON, so an
 * object with only the three day values set serializes with just those three keys.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AppSelectOrderByTimeStatisticsDto {
    //当日订单笔数
    private Integer orderNumberDay;
    //当周订单笔数
    private Integer orderNumberWeek;
    //当月订单笔数
    private Integer orderNumberMonth;
    //当日订单金额
    private BigDecimal orderAmountDay;
    //当周订单金额
    private BigDecimal orderAmountWeek;
    //当月订单金额
    private BigDecimal orderAmountMonth;
    // 当日退款金额
    private BigDecimal refundAmountDay;
    // 当周退款金额
    private BigDecimal refundAmountWeek;
    // 当月退款金额
    private BigDecimal refundAmountMonth;

    /**
     * Returns null until set, because these fields have no default, unlike the zero-initialized
     * counters in AppResultOrderStatistical.
     */
    public Integer getOrderNumberDay() {
        return orderNumberDay;
    }

    /**
     * Day, week and month values are stored independently; nothing here checks that the day figure
     * does not exceed the week or month figure.
     */
    public void setOrderNumberDay(Integer orderNumberDay) {
        this.orderNumberDay = orderNumberDay;
    }

    public Integer getOrderNumberWeek() {
        return orderNumberWeek;
    }

    public void setOrderNumberWeek(Integer orderNumberWeek) {
        this.orderNumberWeek = orderNumberWeek;
    }

    public Integer getOrderNumberMonth() {
        return orderNumberMonth;
    }

    public void setOrderNumberMonth(Integer orderNumberMonth) {
        this.orderNumberMonth = orderNumberMonth;
    }

    public BigDecimal getOrderAmountDay() {
        return orderAmountDay;
    }

    public void setOrderAmountDay(BigDecimal orderAmountDay) {
        this.orderAmountDay = orderAmountDay;
    }

    public BigDecimal getOrderAmountWeek() {
        return orderAmountWeek;
    }

    public void setOrderAmountWeek(BigDecimal orderAmountWeek) {
        this.orderAmountWeek = orderAmountWeek;
    }

    public BigDecimal getOrderAmountMonth() {
        return orderAmountMonth;
    }

    public void setOrderAmountMonth(BigDecimal orderAmountMonth) {
        this.orderAmountMonth = orderAmountMonth;
    }

    /**
     * Refund amounts are kept beside the order amounts, and this class does not net one against
     * the other.
     */
    public BigDecimal getRefundAmountDay() {
        return refundAmountDay;
    }

    public void setRefundAmountDay(BigDecimal refundAmountDay) {
        this.refundAmountDay = refundAmountDay;
    }

    public BigDecimal getRefundAmountWeek() {
        return refundAmountWeek;
    }

    public void setRefundAmountWeek(BigDecimal refundAmountWeek) {
        this.refundAmountWeek = refundAmountWeek;
    }

    public BigDecimal getRefundAmountMonth() {
        return refundAmountMonth;
    }

    public void setRefundAmountMonth(BigDecimal refundAmountMonth) {
        this.refundAmountMonth = refundAmountMonth;
    }
}
