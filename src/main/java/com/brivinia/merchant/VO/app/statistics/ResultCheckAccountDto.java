/*
 * Holds account check totals and amount-and-count pairs for the pc, qrcode, app and api channels.
 * These are the same fields CheckAccountDto starts with, without its laCara, miniProgram, ordering
 * and scenic pairs. All fields start at zero and change only through setters.
 */
package com.brivinia.merchant.VO.app.statistics;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * With every field at zero by default, NON_NULL omits a field only when a setter has stored null
 * in it.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ResultCheckAccountDto {

    /**
     * No field is derived from another, so totalIncome is not checked against pc, qrcode, app and
     * api added together.
     */
    private Double totalDiscount = 0.0d;

    private Double totalRealPay = 0.0d;

    private Double totalIncome = 0.0d;

    private Integer totalOrdersNumber = 0;

    /**
     * The refund amount and refund count are kept apart from the income and order figures.
     */
    private Double totalrefund = 0.0d;

    private Integer totalrefundNumber = 0;

    /**
     * Each channel pairs a Double amount with an Integer count, set independently; 30.0 across 2
     * api orders means calling setApi(30.0) and setApiNumber(2).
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
     * Setters take boxed values as given, so null is stored, and unboxing it to a primitive later
     * throws NullPointerException.
     */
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
}
