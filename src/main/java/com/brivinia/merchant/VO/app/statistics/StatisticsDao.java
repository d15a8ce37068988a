/*
 * Holds one day's statistics in more detail than ResultStatisticsDto. It has income, order count,
 * refunds, the refunded paid-in amount and refund count, two discount figures, and amounts for
 * fourteen payment methods and channels. Every field starts at zero, or at an empty string for
 * day, and changes only through its setter. Only totalOrders and refundCount are counts; every
 * other number is a Double amount.
 */
package com.brivinia.merchant.VO.app.statistics;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * With all defaults non-null, NON_NULL omits a field only when a setter has stored null in it; a
 * fresh instance writes all twenty-two fields.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class StatisticsDao {
    //天
    private String day = "";
    //实收金额
    private Double totalIncome = 0d;
    //总单数
    private Integer totalOrders = 0;
    //支付退款
    private Double totalrefund =0d;
    //实收退款金额
    private Double paidInAmount = 0d;
    //支付退款笔数
    private Integer refundCount = 0;
    //其他优惠
    private Double otherOffers =0.0d;
    //商家改价
    private Double merchantDiscount =0.0d;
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
    //银行卡
    private Double bankCard=0.0d;
    //拉卡拉
    private Double laCara=0.0d;
    //翼支付
    private Double wingPay=0.0d;
    //分期乐
    private Double instalmentPay=0.0d;
    //银联
    private Double unionPay=0.0d;
    //微信小程序
    private Double miniProgram=0.0d;
    //自助点餐
    private Double ordering=0.0d;
    //对接景区
    private Double scenic=0.0d;

    /**
     * paidInAmount and totalrefund are kept apart; nothing here derives one from the other or
     * checks that paidInAmount stays within totalrefund.
     */
    public Double getPaidInAmount() {
        return paidInAmount;
    }

    public void setPaidInAmount(Double paidInAmount) {
        this.paidInAmount = paidInAmount;
    }

    /**
     * refundCount is independent of totalOrders, and unboxing it after a null was set throws
     * NullPointerException.
     */
    public Integer getRefundCount() {
        return refundCount;
    }

    public void setRefundCount(Integer refundCount) {
        this.refundCount = refundCount;
    }

    /**
     * otherOffers and merchantDiscount are separate discount amounts, and neither is subtracted
     * from totalIncome in this class.
     */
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

    /**
     * miniProgram, ordering, scenic and the payment method fields carry amounts only, unlike
     * CheckAccountDto, which pairs each of its channels with an order count.
     */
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
     * day has no format check here, and its empty-string default is written to the JSON as "".
     */
    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    /**
     * totalIncome is not computed from the method and channel amounts, so a day with weixin 10.0
     * and alipay 5.0 still reads 0.0 until setTotalIncome is called.
     */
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
     * ResultStatisticsDto has room for day, totalIncome, totalOrders, totalrefund and the weixin
     * to api amounts only; instalmentPay, scenic and the other extra fields here have no place
     * there.
     */
    public Double getInstalmentPay() {
        return instalmentPay;
    }

    public void setInstalmentPay(Double instalmentPay) {
        this.instalmentPay = instalmentPay;
    }

    public Double getScenic() {
        return scenic;
    }

    public void setScenic(Double scenic) {
        this.scenic = scenic;
    }
}
