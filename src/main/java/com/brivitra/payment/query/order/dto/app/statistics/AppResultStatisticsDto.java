/*
 * Holds one day's statistics: a day label, income, order and refund figures, discount figures, and
 * one amount for each of many payment channels, with no per-channel counts. Jackson writes one key
 * per getter, and NON_NULL only omits fields set to null. Because day starts as an empty string
 * rather than null, an unset day is still written as "day":"". Numeric fields start at zero, and
 * nothing here sums the channel amounts into totalIncome, so the caller must fill each field.
 */
package com.brivitra.payment.query.order.dto.app.statistics;

import com.fasterxml.jackson.annotation.JsonInclude;

//统计
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AppResultStatisticsDto {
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
     * Defaults to 0.0 and is written under the key "paidInAmount" through its getter.
     */
    private Double paidInAmount = 0.0;
    /**
     * This is the only count among these four fields and an Integer, so its default serializes as
     * 0 instead of 0.0.
     */
    private Integer refundCount = 0;
    /**
     * Kept separate from merchantDiscount below; this class neither subtracts these values from
     * totalIncome nor adds them to it.
     */
    private Double otherOffers = 0.0;
    private Double merchantDiscount = 0.0;

    /**
     * 微信
     */
    private Double weixin = 0.00;

    /**
     * 支付宝
     */
    private Double alipay = 0.00;

    /**
     * 银行卡支付
     */
    private Double bankCard = 0.00;

    public Double getPaidInAmount() {
        return paidInAmount;
    }

    public void setPaidInAmount(Double paidInAmount) {
        this.paidInAmount = paidInAmount;
    }

    public Integer getRefundCount() {
        return refundCount;
    }

    public void setRefundCount(Integer refundCount) {
        this.refundCount = refundCount;
    }

    public Double getOtherOffers() {
        return otherOffers;
    }

    public void setOtherOffers(Double otherOffers) {
        this.otherOffers = otherOffers;
    }

    public Double getMerchantDiscount() {
        return merchantDiscount;
    }

    public void setMerchantDiscount(Double merchantDiscount) {
        this.merchantDiscount = merchantDiscount;
    }

    public Double getMiniProgram() {
        return miniProgram;
    }

    public void setMiniProgram(Double miniProgram) {
        this.miniProgram = miniProgram;
    }

    public Double getOrdering() {
        return ordering;
    }

    public void setOrdering(Double ordering) {
        this.ordering = ordering;
    }

    public Double getUnionPay() {
        return unionPay;
    }

    public void setUnionPay(Double unionPay) {
        this.unionPay = unionPay;
    }

    public Double getWingPay() {
        return wingPay;
    }

    public void setWingPay(Double wingPay) {
        this.wingPay = wingPay;
    }

    public Double getBankCard() {
        return bankCard;
    }

    public void setBankCard(Double bankCard) {
        this.bankCard = bankCard;
    }

    public Double getLaCara() {
        return laCara;
    }

    public void setLaCara(Double laCara) {
        this.laCara = laCara;
    }

    /**
     * 卡扫码支付
     */
    private Double laCara = 0.00;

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

    /**
     * 翼支付
     */
    private Double wingPay = 0.00;

    /**
     * 分期支付
     */
    private Double instalmentPay = 0.00;

    /**
     * 银联支付
     */
    private Double unionPay = 0.00;

    /**
     * Like the other channel amounts, this starts at 0.0; there is no matching count field here,
     * so only the amount is reported.
     */
    private Double miniProgram = 0.00;

    /**
     * Defaults to 0.0 and, as with every field here, is left out of the output only if
     * setOrdering(null) is called.
     */
    private Double ordering = 0.00;

    public String getDay() {
        return day;
    }

    /**
     * Accepts any string, null included; setDay(null) removes the "day" key, whereas setDay("")
     * keeps it as an empty string.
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

    /**
     * Written under "instalmentPay"; if a caller sets 30.0 here and 70.0 on weixin, totalIncome
     * still holds whatever was set on it separately.
     */
    public Double getInstalmentPay() {
        return instalmentPay;
    }

    public void setInstalmentPay(Double instalmentPay) {
        this.instalmentPay = instalmentPay;
    }

}
