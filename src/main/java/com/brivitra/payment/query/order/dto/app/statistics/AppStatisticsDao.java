/*
 * Holds one day's statistics in a smaller form than AppResultStatisticsDto: a day label, income,
 * order and refund figures, and amounts for six payment channels with no counts. Like that class,
 * it is zero-initialized with an empty day string. Jackson writes a key per getter, and NON_NULL
 * omits only fields set to null.
 */
package com.brivitra.payment.query.order.dto.app.statistics;

import com.fasterxml.jackson.annotation.JsonInclude;

//统计
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AppStatisticsDao {
    /**
     * 日期
     */
    private String day = "";

    /**
     * 净收入
     */
    private Double totalIncome = 0.00;

    /**
     * 订单
     */
    private Integer totalOrders = 0;

    /**
     * 总退款
     */
    private Double totalrefund = 0.00;

    /**
     * 微信
     */
    private Double weixin = 0.00;

    /**
     * 支付宝
     */
    private Double alipay = 0.00;

    /**
     * 电脑/WEB 支付
     */
    private Double pc = 0.00;

    /**
     * 二维码支付
     */
    private Double qrcode = 0.00;

    /**
     * APP支付
     */
    private Double app = 0.00;

    /**
     * API支付
     */
    private Double api = 0.00;

    public String getDay() {
        return day;
    }

    /**
     * An empty day is still serialized as "day":"" because NON_NULL excludes only null, so a
     * caller that wants the key absent must pass null.
     */
    public void setDay(String day) {
        this.day = day;
    }

    public Double getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(Double totalIncome) {
        this.totalIncome = totalIncome;
    }

    /**
     * This is an Integer, so zero orders serialize as 0, while the Double amounts serialize with a
     * decimal point as 0.0.
     */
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
