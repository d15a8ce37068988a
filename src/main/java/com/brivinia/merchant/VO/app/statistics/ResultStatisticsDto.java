/*
 * Holds one day's payment statistics: total income, order count and refunds, then amounts split by
 * WeChat and Alipay, and amounts split by the cashier, QR code, APP and API channels named in the
 * field comments. Every field starts at zero, and day starts as an empty string.
 */
package com.brivinia.merchant.VO.app.statistics;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * Since every field has a non-null default, NON_NULL omits a field only after a setter stores null
 * in it.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ResultStatisticsDto {
    //天
    private String day = "";
    //总金额
    private Double totalIncome = 0.0d;
    //总单数
    private Integer totalOrders = 0;
    //总退款
    private Double totalrefund =0.0d;
    //微信
    private Double weixin =0.0d;
    //支付宝
    private Double alipay=0.0d;
    //收银台
    private Double pc=0.0d;
    //二维码
    private Double qrcode=0.0d;
    //APP
    private Double app=0.0d;
    //API
    private Double api=0.0d;

    /**
     * day is a plain String with no format check here; its empty-string default is written out as
     * "" rather than omitted.
     */
    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public Double getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(Double totalIncome) {
        this.totalIncome = totalIncome;
    }

    public Integer getTotalOrders() {
        return totalOrders;
    }

    public void setTotalOrders(Integer totalOrders) {
        this.totalOrders = totalOrders;
    }

    public Double getTotalrefund() {
        return totalrefund;
    }

    public void setTotalrefund(Double totalrefund) {
        this.totalrefund = totalrefund;
    }

    /**
     * The payment method amounts and the channel amounts are separate groups, and nothing here
     * ties either group to totalIncome.
     */
    public Double getWeixin() {
        return weixin;
    }

    public void setWeixin(Double weixin) {
        this.weixin = weixin;
    }

    public Double getAlipay() {
        return alipay;
    }

    public void setAlipay(Double alipay) {
        this.alipay = alipay;
    }

    public Double getPc() {
        return pc;
    }

    public void setPc(Double pc) {
        this.pc = pc;
    }

    public Double getQrcode() {
        return qrcode;
    }

    public void setQrcode(Double qrcode) {
        this.qrcode = qrcode;
    }

    public Double getApp() {
        return app;
    }

    public void setApp(Double app) {
        this.app = app;
    }

    public Double getApi() {
        return api;
    }

    public void setApi(Double api) {
        this.api = api;
    }
}
