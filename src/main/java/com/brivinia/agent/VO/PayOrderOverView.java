/*
 * Carries one merchant overview snapshot for JSON: BigDecimal amounts, most of them paired with an
 * Integer order count, plus Double and BigDecimal share-rate figures and free-text time strings. A
 * totals group, a day group and a month group sit side by side in the same object, and whoever
 * builds it fills the groups it needs; NON_NULL then leaves every unset field out of the JSON. All
 * accessors are plain reads and writes with no checks or defaults, so null, negative or mismatched
 * values pass straight through.
 */
package com.brivinia.agent.VO;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 商户首页展示数据
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PayOrderOverView implements Serializable {

    /**
     * 今日总收款金额
     */
    private BigDecimal totalAmount;

    /**
     * 今日总阿里收款金额
     */
    private BigDecimal totalAliAmount;

    /**
     * 今日总微信收款金额
     */
    private BigDecimal totalWXAmount;

    /**
     * 今日总PC端收款金额
     */
    private BigDecimal totalPCAmount;

    /**
     * 今日总安卓端收款金额
     */
    private BigDecimal totalADAmount;

    /**
     * 今日总苹果端收款金额
     */
    private BigDecimal totalIOSAmount;

    /**
     * 今日总API端收款金额
     */
    private BigDecimal totalAPIAmount;

    /**
     * 今日总退款金额
     */
    private BigDecimal totalRefundAmount;

    /**
     * 今日订单总数
     */
    private Integer totalNumber;

    /**
     * 阿里订单总数
     */
    private Integer totalAliNumber;

    /**
     * 今日微信订单总数
     */
    private Integer totalWXNumber;

    /**
     * 今日PC订单总数
     */
    private Integer totalPCNumber;

    /**
     * 今日安卓订单数目
     */
    private Integer totalADNumber;

    /**
     * 今日苹果订单数目
     */
    private Integer totalIOSNumber;

    /**
     * 今日API总订单数目
     */
    private Integer totalAPINumber;

    /**
     * 今日退款总订单数目
     */
    private Integer totalRefundNum;

    /**
     * 分润时间
     */
    private String totalProrataTime;

    /**
     * 退款时间
     */
    private String totalRefundTime;


    /**
     * Plain text with no format enforced here; the string that is set is the string that is
     * serialized, so any date format must be kept by the code that fills it.
     */
    private String dateTime;

    /**
     * 分润比例
     */
    private Double prorata;

    /**
     * 渠道分润比例
     */
    private Double channelProrata;

    /**
     * Unlike the totalAmount group, this field and the three after it have no per-channel
     * breakdown; sumOrderAmount and sumOrderRefund are BigDecimal, while totalOrderPay and
     * totalOrderRefund are Integer counts.
     */
    private BigDecimal sumOrderAmount;

    /**
     * Count kept apart from totalNumber; nothing in this class links the two, so they can hold
     * different values.
     */
    private Integer totalOrderPay;

    private Integer totalOrderRefund;

    private BigDecimal sumOrderRefund;

    /**
     * Free text that travels with the figures; nothing in this class reads it.
     */
    private String name;

    /**
     * Month-level refund total; with monthOrderRefundNum it mirrors the day-level pair
     * dayOrderRefund and dayOrderRefundNum, so the day and month groups have the same shape, field
     * for field.
     */
    private BigDecimal monthOrderRefund;

    private Integer monthOrderRefundNum;

    private BigDecimal dayOrderRefund;

    private Integer dayOrderRefundNum;

    private BigDecimal dayOrderAmount;

    private Integer dayOrderAmountNum;

    /**
     * The daySubAgent and monthSubAgent fields repeat the order amount and refund pairs with a
     * SubAgent prefix; each BigDecimal has an Integer count named with a Num suffix, e.g.
     * daySubAgentOrderRefund with daySubAgentOrderRefundNum.
     */
    private BigDecimal daySubAgentOrderAmount;

    private Integer daySubAgentOrderAmountNum;

    private BigDecimal daySubAgentOrderRefund;

    private Integer daySubAgentOrderRefundNum;

    private BigDecimal monthOrderAmount;

    private Integer monthOrderAmountNum;

    private BigDecimal monthSubAgentOrderAmount;

    private Integer monthSubAgentOrderAmountNum;

    private BigDecimal monthSubAgentOrderRefund;

    private Integer monthSubAgentOrderRefundNum;

    /**
     * BigDecimal, whereas prorata and channelProrata are Double, so copying between them needs a
     * conversion: BigDecimal.valueOf(0.1) gives 0.1, while new BigDecimal(0.1) gives the full
     * binary expansion of the double.
     */
    private BigDecimal dayProrata;

    /**
     * Pairs with dayProrata the way monthChannelProrata pairs with monthProrata; none of these
     * four has a count field.
     */
    private BigDecimal dayChannelProrata;

    private BigDecimal monthProrata;

    private BigDecimal monthChannelProrata;

    /**
     * Returns the stored reference; BigDecimal is immutable, so a caller cannot change this
     * object's value through it.
     */
    public BigDecimal getDayOrderRefund() {
        return dayOrderRefund;
    }

    /**
     * Stores the caller's value with no null, sign or scale check; every setter in this class
     * works the same way.
     */
    public void setDayOrderRefund(BigDecimal dayOrderRefund) {
        this.dayOrderRefund = dayOrderRefund;
    }

    /**
     * Integer rather than int, so an unset count returns null, and unboxing it into an int throws
     * NullPointerException; callers that add counts must check for null first.
     */
    public Integer getDayOrderRefundNum() {
        return dayOrderRefundNum;
    }

    public void setDayOrderRefundNum(Integer dayOrderRefundNum) {
        this.dayOrderRefundNum = dayOrderRefundNum;
    }

    /**
     * BigDecimal equals also compares scale, so 10.0 and 10.00 are not equal; use compareTo when
     * checking an amount against zero or against another total.
     */
    public BigDecimal getDayOrderAmount() {
        return dayOrderAmount;
    }

    public void setDayOrderAmount(BigDecimal dayOrderAmount) {
        this.dayOrderAmount = dayOrderAmount;
    }

    public Integer getDayOrderAmountNum() {
        return dayOrderAmountNum;
    }

    public void setDayOrderAmountNum(Integer dayOrderAmountNum) {
        this.dayOrderAmountNum = dayOrderAmountNum;
    }

    public BigDecimal getMonthOrderAmount() {
        return monthOrderAmount;
    }

    public void setMonthOrderAmount(BigDecimal monthOrderAmount) {
        this.monthOrderAmount = monthOrderAmount;
    }

    public Integer getMonthOrderAmountNum() {
        return monthOrderAmountNum;
    }

    public void setMonthOrderAmountNum(Integer monthOrderAmountNum) {
        this.monthOrderAmountNum = monthOrderAmountNum;
    }

    public BigDecimal getDayProrata() {
        return dayProrata;
    }

    public void setDayProrata(BigDecimal dayProrata) {
        this.dayProrata = dayProrata;
    }

    public BigDecimal getDayChannelProrata() {
        return dayChannelProrata;
    }

    public void setDayChannelProrata(BigDecimal dayChannelProrata) {
        this.dayChannelProrata = dayChannelProrata;
    }

    public BigDecimal getMonthProrata() {
        return monthProrata;
    }

    public void setMonthProrata(BigDecimal monthProrata) {
        this.monthProrata = monthProrata;
    }

    public BigDecimal getMonthChannelProrata() {
        return monthChannelProrata;
    }

    public void setMonthChannelProrata(BigDecimal monthChannelProrata) {
        this.monthChannelProrata = monthChannelProrata;
    }

    public BigDecimal getMonthOrderRefund() {
        return monthOrderRefund;
    }

    public void setMonthOrderRefund(BigDecimal monthOrderRefund) {
        this.monthOrderRefund = monthOrderRefund;
    }

    public Integer getMonthOrderRefundNum() {
        return monthOrderRefundNum;
    }

    public void setMonthOrderRefundNum(Integer monthOrderRefundNum) {
        this.monthOrderRefundNum = monthOrderRefundNum;
    }

    public BigDecimal getSumOrderAmount() {
        return sumOrderAmount;
    }

    public void setSumOrderAmount(BigDecimal sumOrderAmount) {
        this.sumOrderAmount = sumOrderAmount;
    }

    public Integer getTotalOrderPay() {
        return totalOrderPay;
    }

    public void setTotalOrderPay(Integer totalOrderPay) {
        this.totalOrderPay = totalOrderPay;
    }

    public Integer getTotalOrderRefund() {
        return totalOrderRefund;
    }

    public void setTotalOrderRefund(Integer totalOrderRefund) {
        this.totalOrderRefund = totalOrderRefund;
    }

    public BigDecimal getSumOrderRefund() {
        return sumOrderRefund;
    }

    public void setSumOrderRefund(BigDecimal sumOrderRefund) {
        this.sumOrderRefund = sumOrderRefund;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BigDecimal getDaySubAgentOrderAmount() {
        return daySubAgentOrderAmount;
    }

    public void setDaySubAgentOrderAmount(BigDecimal daySubAgentOrderAmount) {
        this.daySubAgentOrderAmount = daySubAgentOrderAmount;
    }

    public Integer getDaySubAgentOrderAmountNum() {
        return daySubAgentOrderAmountNum;
    }

    public void setDaySubAgentOrderAmountNum(Integer daySubAgentOrderAmountNum) {
        this.daySubAgentOrderAmountNum = daySubAgentOrderAmountNum;
    }

    public BigDecimal getDaySubAgentOrderRefund() {
        return daySubAgentOrderRefund;
    }

    public void setDaySubAgentOrderRefund(BigDecimal daySubAgentOrderRefund) {
        this.daySubAgentOrderRefund = daySubAgentOrderRefund;
    }

    public Integer getDaySubAgentOrderRefundNum() {
        return daySubAgentOrderRefundNum;
    }

    public void setDaySubAgentOrderRefundNum(Integer daySubAgentOrderRefundNum) {
        this.daySubAgentOrderRefundNum = daySubAgentOrderRefundNum;
    }

    public BigDecimal getMonthSubAgentOrderAmount() {
        return monthSubAgentOrderAmount;
    }

    public void setMonthSubAgentOrderAmount(BigDecimal monthSubAgentOrderAmount) {
        this.monthSubAgentOrderAmount = monthSubAgentOrderAmount;
    }

    public Integer getMonthSubAgentOrderAmountNum() {
        return monthSubAgentOrderAmountNum;
    }

    public void setMonthSubAgentOrderAmountNum(Integer monthSubAgentOrderAmountNum) {
        this.monthSubAgentOrderAmountNum = monthSubAgentOrderAmountNum;
    }

    public BigDecimal getMonthSubAgentOrderRefund() {
        return monthSubAgentOrderRefund;
    }

    public void setMonthSubAgentOrderRefund(BigDecimal monthSubAgentOrderRefund) {
        this.monthSubAgentOrderRefund = monthSubAgentOrderRefund;
    }

    public Integer getMonthSubAgentOrderRefundNum() {
        return monthSubAgentOrderRefundNum;
    }

    public void setMonthSubAgentOrderRefundNum(Integer monthSubAgentOrderRefundNum) {
        this.monthSubAgentOrderRefundNum = monthSubAgentOrderRefundNum;
    }

    /**
     * Returns a boxed Double that stays null until it is set; arithmetic on it unboxes the value
     * and throws NullPointerException when it is null.
     */
    public Double getProrata() {
        return prorata;
    }

    public void setProrata(Double prorata) {
        this.prorata = prorata;
    }

    public Double getChannelProrata() {
        return channelProrata;
    }

    public void setChannelProrata(Double channelProrata) {
        this.channelProrata = channelProrata;
    }

    /**
     * Null until set and never replaced by zero, so NON_NULL omits it from the JSON, and a caller
     * summing amounts must treat null as absent.
     */
    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    public BigDecimal getTotalAliAmount() {
        return totalAliAmount;
    }

    public void setTotalAliAmount(BigDecimal totalAliAmount) {
        this.totalAliAmount = totalAliAmount;
    }

    public BigDecimal getTotalWXAmount() {
        return totalWXAmount;
    }

    public void setTotalWXAmount(BigDecimal totalWXAmount) {
        this.totalWXAmount = totalWXAmount;
    }

    public BigDecimal getTotalPCAmount() {
        return totalPCAmount;
    }

    public void setTotalPCAmount(BigDecimal totalPCAmount) {
        this.totalPCAmount = totalPCAmount;
    }

    public BigDecimal getTotalADAmount() {
        return totalADAmount;
    }

    public void setTotalADAmount(BigDecimal totalADAmount) {
        this.totalADAmount = totalADAmount;
    }

    public BigDecimal getTotalIOSAmount() {
        return totalIOSAmount;
    }

    public void setTotalIOSAmount(BigDecimal totalIOSAmount) {
        this.totalIOSAmount = totalIOSAmount;
    }

    public BigDecimal getTotalAPIAmount() {
        return totalAPIAmount;
    }

    public void setTotalAPIAmount(BigDecimal totalAPIAmount) {
        this.totalAPIAmount = totalAPIAmount;
    }

    public BigDecimal getTotalRefundAmount() {
        return totalRefundAmount;
    }

    public void setTotalRefundAmount(BigDecimal totalRefundAmount) {
        this.totalRefundAmount = totalRefundAmount;
    }

    /**
     * Count paired with totalAmount; the other totals follow the same pattern, e.g. totalAliAmount
     * with totalAliNumber and totalRefundAmount with totalRefundNum.
     */
    public Integer getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(Integer totalNumber) {
        this.totalNumber = totalNumber;
    }

    public Integer getTotalAliNumber() {
        return totalAliNumber;
    }

    public void setTotalAliNumber(Integer totalAliNumber) {
        this.totalAliNumber = totalAliNumber;
    }

    public Integer getTotalWXNumber() {
        return totalWXNumber;
    }

    public void setTotalWXNumber(Integer totalWXNumber) {
        this.totalWXNumber = totalWXNumber;
    }

    public Integer getTotalPCNumber() {
        return totalPCNumber;
    }

    public void setTotalPCNumber(Integer totalPCNumber) {
        this.totalPCNumber = totalPCNumber;
    }

    public Integer getTotalADNumber() {
        return totalADNumber;
    }

    public void setTotalADNumber(Integer totalADNumber) {
        this.totalADNumber = totalADNumber;
    }

    public Integer getTotalIOSNumber() {
        return totalIOSNumber;
    }

    public void setTotalIOSNumber(Integer totalIOSNumber) {
        this.totalIOSNumber = totalIOSNumber;
    }

    public Integer getTotalAPINumber() {
        return totalAPINumber;
    }

    public void setTotalAPINumber(Integer totalAPINumber) {
        this.totalAPINumber = totalAPINumber;
    }

    public Integer getTotalRefundNum() {
        return totalRefundNum;
    }

    public void setTotalRefundNum(Integer totalRefundNum) {
        this.totalRefundNum = totalRefundNum;
    }

    /**
     * Returned exactly as set; the class never parses or checks any of its time strings.
     */
    public String getTotalProrataTime() {
        return totalProrataTime;
    }

    public void setTotalProrataTime(String totalProrataTime) {
        this.totalProrataTime = totalProrataTime;
    }

    public String getTotalRefundTime() {
        return totalRefundTime;
    }

    public void setTotalRefundTime(String totalRefundTime) {
        this.totalRefundTime = totalRefundTime;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }
}
