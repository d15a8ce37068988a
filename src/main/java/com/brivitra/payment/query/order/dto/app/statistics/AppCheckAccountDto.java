/*
 * Holds one set of reconciliation figures as a plain mutable bean: overall discount, real pay,
 * income, order and refund figures, and an amount plus a count for each of four payment channels.
 * Jackson takes each JSON key from a getter name, and NON_NULL drops a key only when its field
 * holds null. Every field starts at zero, so an untouched instance still writes every key as 0 or
 * 0.0. No method relates one field to another, so the caller must keep channel sums and totals
 * consistent.
 */
package com.brivitra.payment.query.order.dto.app.statistics;

import com.fasterxml.jackson.annotation.JsonInclude;

//对账
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AppCheckAccountDto {

    /**
     * 总优惠
     */
    private Double totalDiscount = 0.00;

    //实付款
    private Double totalRealPay = 0.00;

    /**
     * 净收入
     */
    private Double totalIncome = 0.00;

    /**
     * 订单总数
     */
    private Integer totalOrdersNumber = 0;

    /**
     * 总退款
     */
    private Double totalrefund = 0.00;

    /**
     * 退款笔数
     */
    private Integer totalrefundNumber = 0;

    /**
     * 电脑/WEB 支付
     */
    private Double pc = 0.00;

    /**
     * 电脑/WEB 支付笔数
     */
    private Integer pcNumber = 0;

    /**
     * 二维码支付
     */
    private Double qrcode = 0.00;

    /**
     * 二维码支付笔数
     */
    private Integer qrcodeNumber = 0;

    /**
     * APP支付
     */
    private Double app = 0.00;

    /**
     * APP支付笔数
     */
    private Integer appNumber = 0;

    /**
     * API支付
     */
    private Double api = 0.00;

    /**
     * API支付笔数
     */
    private Integer apiNumber = 0;

    /**
     * Starts at 0.0, so a report with no discounts still emits "totalDiscount":0.0 instead of
     * leaving the key out.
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

    /**
     * The lowercase r in this getter name makes the JSON key "totalrefund"; renaming it to
     * getTotalRefund would change the serialized key.
     */
    public Double getTotalrefund() {
        return totalrefund;
    }

    /**
     * Accepts null, and null removes "totalrefund" from the output while "totalrefundNumber" still
     * appears; for example, setTotalrefund(null) with three refunds yields only
     * "totalrefundNumber":3.
     */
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

    /**
     * A channel's amount and count are set independently; setPc(12.5) followed by setPcNumber(2)
     * gives "pc":12.5,"pcNumber":2, and neither setter checks the other.
     */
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
