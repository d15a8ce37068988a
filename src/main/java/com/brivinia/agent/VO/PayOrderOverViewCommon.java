/*
 * Holds series of values for the merchant overview, with one list per figure instead of one value.
 * Each of its 21 fields has a field of the same name in PayOrderOverView whose type is this list's
 * element type, e.g. List<BigDecimal> totalAmount against BigDecimal totalAmount. Unlike
 * PayOrderOverView, it carries no JsonInclude annotation, so unset lists are not dropped by a
 * class-level NON_NULL rule.
 */
package com.brivinia.agent.VO;

import java.math.BigDecimal;
import java.util.List;

/**
 * 商户首页展示数据
 */
public class PayOrderOverViewCommon {

    /**
     * 总收款金额
     */
    private List<BigDecimal> totalAmount;

    /**
     * Order counts; nothing here checks that this list has the same size as totalAmount or
     * dateTime. If a consumer pairs element i of one list with element i of another, the filler
     * must keep the sizes equal: three dates with two amounts makes get(2) on the amounts throw
     * IndexOutOfBoundsException.
     */
    private List<Integer> totalNumber;

    /**
     * 总阿里收款金额
     */
    private List<BigDecimal> totalAliAmount;

    /**
     * 总阿里收款总订单数目
     */
    private List<Integer> totalAliNumber;

    /**
     * 总微信收款金额
     */
    private List<BigDecimal> totalWXAmount;

    /**
     * 总微信收款总订单数目
     */
    private List<Integer> totalWXNumber;

    /**
     * 总PC端收款金额
     */
    private List<BigDecimal> totalPCAmount;

    /**
     * 总PC端收款总订单数目
     */
    private List<Integer> totalPCNumber;

    /**
     * 总安卓端收款金额
     */
    private List<BigDecimal> totalADAmount;

    /**
     * 总安卓端收款总订单数目
     */
    private List<Integer> totalADNumber;

    /**
     * 总苹果端收款金额
     */
    private List<BigDecimal> totalIOSAmount;

    /**
     * 总苹果端收款总订单数目
     */
    private List<Integer> totalIOSNumber;

    /**
     * 总API端收款金额
     */
    private List<BigDecimal> totalAPIAmount;

    /**
     * 总API端收款总订单数目
     */
    private List<Integer> totalAPINumber;

    /**
     * 订单交易时间
     */
    private List<String> dateTime;

    /**
     * 总退款金额
     */
    private List<BigDecimal> totalRefundAmount;

    /**
     * 总退款总订单数目
     */
    private List<Integer> totalRefundNum;

    /**
     * 退款时间
     */
    private List<String> totalRefundTime;

    /**
     * 分润比例
     */
    private List<Double> prorata;

    /**
     * 渠道分润比例
     */
    private List<Double> channelProrata;

    /**
     * 分润时间
     */
    private List<String> totalProrataTime;

    /**
     * Returns the list object itself, not a copy, so changes a caller makes to it show up in this
     * object and in anything else that holds the same list.
     */
    public List<BigDecimal> getTotalAmount() {
        return totalAmount;
    }

    /**
     * Keeps the caller's list by reference, as every setter here does, so a list changed after it
     * is set changes what is serialized.
     */
    public void setTotalAmount(List<BigDecimal> totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * Elements are boxed Integer; a null element throws NullPointerException when it is unboxed,
     * e.g. in a sum into an int.
     */
    public List<Integer> getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(List<Integer> totalNumber) {
        this.totalNumber = totalNumber;
    }

    public List<BigDecimal> getTotalAliAmount() {
        return totalAliAmount;
    }

    public void setTotalAliAmount(List<BigDecimal> totalAliAmount) {
        this.totalAliAmount = totalAliAmount;
    }

    public List<Integer> getTotalAliNumber() {
        return totalAliNumber;
    }

    public void setTotalAliNumber(List<Integer> totalAliNumber) {
        this.totalAliNumber = totalAliNumber;
    }

    public List<BigDecimal> getTotalWXAmount() {
        return totalWXAmount;
    }

    public void setTotalWXAmount(List<BigDecimal> totalWXAmount) {
        this.totalWXAmount = totalWXAmount;
    }

    public List<Integer> getTotalWXNumber() {
        return totalWXNumber;
    }

    public void setTotalWXNumber(List<Integer> totalWXNumber) {
        this.totalWXNumber = totalWXNumber;
    }

    public List<BigDecimal> getTotalPCAmount() {
        return totalPCAmount;
    }

    public void setTotalPCAmount(List<BigDecimal> totalPCAmount) {
        this.totalPCAmount = totalPCAmount;
    }

    public List<Integer> getTotalPCNumber() {
        return totalPCNumber;
    }

    public void setTotalPCNumber(List<Integer> totalPCNumber) {
        this.totalPCNumber = totalPCNumber;
    }

    public List<BigDecimal> getTotalADAmount() {
        return totalADAmount;
    }

    public void setTotalADAmount(List<BigDecimal> totalADAmount) {
        this.totalADAmount = totalADAmount;
    }

    public List<Integer> getTotalADNumber() {
        return totalADNumber;
    }

    public void setTotalADNumber(List<Integer> totalADNumber) {
        this.totalADNumber = totalADNumber;
    }

    public List<BigDecimal> getTotalIOSAmount() {
        return totalIOSAmount;
    }

    public void setTotalIOSAmount(List<BigDecimal> totalIOSAmount) {
        this.totalIOSAmount = totalIOSAmount;
    }

    public List<Integer> getTotalIOSNumber() {
        return totalIOSNumber;
    }

    public void setTotalIOSNumber(List<Integer> totalIOSNumber) {
        this.totalIOSNumber = totalIOSNumber;
    }

    public List<BigDecimal> getTotalAPIAmount() {
        return totalAPIAmount;
    }

    public void setTotalAPIAmount(List<BigDecimal> totalAPIAmount) {
        this.totalAPIAmount = totalAPIAmount;
    }

    public List<Integer> getTotalAPINumber() {
        return totalAPINumber;
    }

    public void setTotalAPINumber(List<Integer> totalAPINumber) {
        this.totalAPINumber = totalAPINumber;
    }

    /**
     * Text labels kept as given; no date parsing or sorting is done here, so the list order is the
     * order in which the filler produced it.
     */
    public List<String> getDateTime() {
        return dateTime;
    }

    public void setDateTime(List<String> dateTime) {
        this.dateTime = dateTime;
    }

    public List<BigDecimal> getTotalRefundAmount() {
        return totalRefundAmount;
    }

    public void setTotalRefundAmount(List<BigDecimal> totalRefundAmount) {
        this.totalRefundAmount = totalRefundAmount;
    }

    /**
     * Refund counts sit beside totalRefundAmount and totalRefundTime the way totalNumber sits
     * beside totalAmount and dateTime.
     */
    public List<Integer> getTotalRefundNum() {
        return totalRefundNum;
    }

    public void setTotalRefundNum(List<Integer> totalRefundNum) {
        this.totalRefundNum = totalRefundNum;
    }

    public List<String> getTotalRefundTime() {
        return totalRefundTime;
    }

    public void setTotalRefundTime(List<String> totalRefundTime) {
        this.totalRefundTime = totalRefundTime;
    }

    /**
     * Double elements, matching the Double prorata in PayOrderOverView rather than the BigDecimal
     * dayProrata or monthProrata.
     */
    public List<Double> getProrata() {
        return prorata;
    }

    public void setProrata(List<Double> prorata) {
        this.prorata = prorata;
    }

    public List<Double> getChannelProrata() {
        return channelProrata;
    }

    public void setChannelProrata(List<Double> channelProrata) {
        this.channelProrata = channelProrata;
    }

    public List<String> getTotalProrataTime() {
        return totalProrataTime;
    }

    public void setTotalProrataTime(List<String> totalProrataTime) {
        this.totalProrataTime = totalProrataTime;
    }
}
