/*
 * Holds one order statistics result: a total transaction count and amount, a separate count for
 * each payment channel, a member-card count and amount, and a refund amount. The class has no
 * logic of its own: callers fill it through the setters and read it through the getters. The
 * Integer counters start at 0, while the three BigDecimal amounts start as null until a setter is
 * called.
 */
package com.brivitra.payment.query.order.dto.app.order;

import java.math.BigDecimal;

/**
 * 订单统计结果Dto - 支付子方式
 *
 */
public class AppResultOrderStatistical {
    //交易笔数
    private Integer orderNumber = 0;
    //交易金额
    private BigDecimal orderAmount;
    //微信支付笔数
    private Integer wxNumber = 0;
    //支付宝支付笔数
    private Integer aliyunNumber = 0;
    //银行卡笔数
    private Integer bankCardNumber = 0;
    //翼支付笔数
    private Integer bestNumber = 0;
    //拉卡拉笔数
    private Integer lbfNumber = 0;
    //银联二维码
    private Integer unionPayNumber = 0;
    //小程序笔数
    private Integer miniProgramNumber = 0;
    // 点餐笔数
    private Integer orderingNumber = 0;
    // 会员卡笔数
    private Integer memberCardNumber = 0;
    // 会员卡金额
    private BigDecimal memberCardAmount;
    //退款金额
    private BigDecimal refundAmount;

    /**
     * Returns 0 on a new instance rather than null, and becomes null only if setOrderNumber(null)
     * was called.
     */
    public Integer getOrderNumber() {
        return orderNumber;
    }

    /**
     * Unlike the counters, this field has no default, so readers must handle null when no amount
     * was set.
     */
    public BigDecimal getOrderAmount() {
        return orderAmount;
    }

    /**
     * Each channel counter defaults to 0 and is independent of the others; nothing here checks
     * that the channel counts add up to getOrderNumber().
     */
    public Integer getWxNumber() {
        return wxNumber;
    }

    public Integer getAliyunNumber() {
        return aliyunNumber;
    }

    public Integer getBankCardNumber() {
        return bankCardNumber;
    }

    public Integer getBestNumber() {
        return bestNumber;
    }

    public Integer getLbfNumber() {
        return lbfNumber;
    }

    public Integer getUnionPayNumber() {
        return unionPayNumber;
    }

    public Integer getMiniProgramNumber() {
        return miniProgramNumber;
    }

    public Integer getOrderingNumber() {
        return orderingNumber;
    }

    /**
     * The member-card count and amount are stored apart, so setting one leaves the other
     * unchanged.
     */
    public Integer getMemberCardNumber() {
        return memberCardNumber;
    }

    public BigDecimal getMemberCardAmount() {
        return memberCardAmount;
    }

    /**
     * Stays null until setRefundAmount is called, and nothing here subtracts it from the order
     * amount.
     */
    public BigDecimal getRefundAmount() {
        return refundAmount;
    }

    /**
     * Overwrites the default 0 with whatever is passed, null included.
     */
    public void setOrderNumber(Integer orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOrderAmount(BigDecimal orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setWxNumber(Integer wxNumber) {
        this.wxNumber = wxNumber;
    }

    public void setAliyunNumber(Integer aliyunNumber) {
        this.aliyunNumber = aliyunNumber;
    }

    public void setBankCardNumber(Integer bankCardNumber) {
        this.bankCardNumber = bankCardNumber;
    }

    public void setBestNumber(Integer bestNumber) {
        this.bestNumber = bestNumber;
    }

    public void setLbfNumber(Integer lbfNumber) {
        this.lbfNumber = lbfNumber;
    }

    public void setUnionPayNumber(Integer unionPayNumber) {
        this.unionPayNumber = unionPayNumber;
    }

    public void setMiniProgramNumber(Integer miniProgramNumber) {
        this.miniProgramNumber = miniProgramNumber;
    }

    public void setOrderingNumber(Integer orderingNumber) {
        this.orderingNumber = orderingNumber;
    }

    public void setMemberCardNumber(Integer memberCardNumber) {
        this.memberCardNumber = memberCardNumber;
    }

    public void setMemberCardAmount(BigDecimal memberCardAmount) {
        this.memberCardAmount = memberCardAmount;
    }

    public void setRefundAmount(BigDecimal refundAmount) {
        this.refundAmount = refundAmount;
    }
}
