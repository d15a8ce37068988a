/*
 * Holds account check totals for a report: discount, real pay, income, order count and refunds,
 * then an amount and an order count for each of eight channels. Every field is a boxed number that
 * starts at zero, so a fresh instance already reads as an empty report. Values are filled one by
 * one through setters, and no field is computed from another here.
 */
package com.brivinia.merchant.VO.app.statistics;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * Because every field starts at zero, NON_NULL drops a field only after its setter has been given
 * null; a fresh instance writes all twenty-two fields.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CheckAccountDto {
    /**
     * The totals are set on their own; nothing here checks that totalIncome equals the channel
     * amounts added up or that totalOrdersNumber equals the channel counts.
     */
    private Double totalDiscount = 0.0d;

    private Double totalRealPay = 0.0d;

    private Double totalIncome = 0.0d;

    private Integer totalOrdersNumber = 0;

    /**
     * Refunds keep their own amount and count. For example, a refund of 5.0 on one order sets
     * totalrefund to 5.0 and totalrefundNumber to 1 and leaves totalIncome unchanged here.
     */
    private Double totalrefund = 0.0d;

    private Integer totalrefundNumber = 0;

    /**
     * Each channel below is a Double amount followed by an Integer count whose name adds a Number
     * suffix, such as pc and pcNumber, and the two are set separately.
     */
    private Double pc = 0.0d;

    private Integer pcNumber = 0;

    private Double qrcode = 0.0d;

    private Integer qrcodeNumber = 0;

    private Double app = 0.0d;

    private Integer appNumber = 0;

    private Double api = 0.0d;

    private Integer apiNumber = 0;

    /**
     * laCara, miniProgram, ordering and scenic have no counterpart in ResultCheckAccountDto, whose
     * channels stop at api, so these four pairs have nowhere to go when values move into that
     * class.
     */
    private Double laCara = 0.0d;

    private Integer laCaraNumber = 0;

    private  Double miniProgram = 0.0d;

    private Integer miniProgramNumber = 0;

    private Double ordering = 0.0d;

    private Integer orderingNumber = 0;

    private Double scenic = 0.0d;

    private Integer scenicNumber = 0;

    /**
     * Setters store the boxed value as given. A null replaces the zero default, hides the field
     * from the JSON, and makes any read that unboxes a count throw NullPointerException.
     */
    public Double getMiniProgram() {
        return miniProgram;
    }

    public void setMiniProgram(Double miniProgram) {
        this.miniProgram = miniProgram;
    }

    public Integer getMiniProgramNumber() {
        return miniProgramNumber;
    }

    public void setMiniProgramNumber(Integer miniProgramNumber) {
        this.miniProgramNumber = miniProgramNumber;
    }

    public Integer getOrderingNumber() {
        return orderingNumber;
    }

    public void setOrderingNumber(Integer orderingNumber) {
        this.orderingNumber = orderingNumber;
    }

    public Double getOrdering() {
        return ordering;
    }

    public void setOrdering(Double ordering) {
        this.ordering = ordering;
    }

    public Double getLaCara() {
        return laCara;
    }

    public void setLaCara(Double laCara) {
        this.laCara = laCara;
    }

    public Integer getLaCaraNumber() {
        return laCaraNumber;
    }

    public void setLaCaraNumber(Integer laCaraNumber) {
        this.laCaraNumber = laCaraNumber;
    }

    public Double getTotalDiscount() {
        return totalDiscount;
    }

    public void setTotalDiscount(Double totalDiscount) {
        this.totalDiscount = totalDiscount;
    }

    public Double getTotalRealPay() {
        return totalRealPay;
    }

    public void setTotalRealPay(Double totalRealPay) {
        this.totalRealPay = totalRealPay;
    }

    public Double getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(Double totalIncome) {
        this.totalIncome = totalIncome;
    }

    public Integer getTotalOrdersNumber() {
        return totalOrdersNumber;
    }

    public void setTotalOrdersNumber(Integer totalOrdersNumber) {
        this.totalOrdersNumber = totalOrdersNumber;
    }

    public Double getTotalrefund() {
        return totalrefund;
    }

    public void setTotalrefund(Double totalrefund) {
        this.totalrefund = totalrefund;
    }

    public Integer getTotalrefundNumber() {
        return totalrefundNumber;
    }

    public void setTotalrefundNumber(Integer totalrefundNumber) {
        this.totalrefundNumber = totalrefundNumber;
    }

    public Double getPc() {
        return pc;
    }

    public void setPc(Double pc) {
        this.pc = pc;
    }

    public Integer getPcNumber() {
        return pcNumber;
    }

    public void setPcNumber(Integer pcNumber) {
        this.pcNumber = pcNumber;
    }

    public Double getQrcode() {
        return qrcode;
    }

    public void setQrcode(Double qrcode) {
        this.qrcode = qrcode;
    }

    public Integer getQrcodeNumber() {
        return qrcodeNumber;
    }

    public void setQrcodeNumber(Integer qrcodeNumber) {
        this.qrcodeNumber = qrcodeNumber;
    }

    public Double getApp() {
        return app;
    }

    public void setApp(Double app) {
        this.app = app;
    }

    public Integer getAppNumber() {
        return appNumber;
    }

    public void setAppNumber(Integer appNumber) {
        this.appNumber = appNumber;
    }

    public Double getApi() {
        return api;
    }

    public void setApi(Double api) {
        this.api = api;
    }

    public Integer getApiNumber() {
        return apiNumber;
    }

    public void setApiNumber(Integer apiNumber) {
        this.apiNumber = apiNumber;
    }

    public Double getScenic() {
        return scenic;
    }

    public void setScenic(Double scenic) {
        this.scenic = scenic;
    }

    public Integer getScenicNumber() {
        return scenicNumber;
    }

    public void setScenicNumber(Integer scenicNumber) {
        this.scenicNumber = scenicNumber;
    }
}
