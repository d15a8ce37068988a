/*
 * Carries the same reconciliation totals and per-channel amount-and-count pairs as
 * AppCheckAccountDto, plus pairs for laCara, miniProgram and ordering. Every value is a
 * zero-initialized boxed number reached through plain getters and setters. Jackson names each JSON
 * key after its getter, so every key is written unless a setter has stored null. No method derives
 * or cross-checks values: totals are not recomputed from the channel pairs, so the caller must set
 * each one.
 */
package com.brivitra.payment.query.order.dto.app.statistics;

import com.fasterxml.jackson.annotation.JsonInclude;

//对账
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AppResultCheckAccountDto {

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
     * 卡扫码
     */
    private Double laCara = 0.00;

    /**
     * 卡扫码笔数
     */
    private Integer laCaraNumber = 0;

    /**
     * This is the amount half of the miniProgram pair. It starts at 0.0, so the key is present in
     * the output even when it is never set.
     */
    private Double miniProgram = 0.00;

    /**
     * This is the count half of the miniProgram pair. As an Integer starting at 0, it serializes
     * as 0 rather than 0.0.
     */
    private Integer miniProgramNumber = 0;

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

    /**
     * Reads orderingNumber, which is declared further down; where a field sits in the class
     * affects neither access nor its default of 0.
     */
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

    /**
     * This is the amount half of the ordering pair and defaults to 0.0; its count is
     * orderingNumber just below.
     */
    private Double ordering = 0.00;

    private Integer orderingNumber = 0;

    /**
     * With the laCara setters, these accessors give the keys "laCara" and "laCaraNumber", which
     * AppCheckAccountDto does not produce.
     */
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

    /**
     * totalRealPay has no link to totalIncome or totalDiscount here; setting real pay to 100.0 and
     * discount to 5.0 leaves totalIncome at its own value, 0.0 unless set.
     */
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

    /**
     * A null argument removes only the "totalrefund" key; otherwise the 0.0 default is written, so
     * a period with no refunds shows 0.0 rather than a missing key.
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
