/*
 * Groups the amounts of one payment order as BigDecimal values: the spent amount, discount, actual
 * paid amount, merchant received amount, refund amount and two settlement fees. The constructor
 * sets all seven, and afterwards only amount and realPayAmount can be replaced. No relation
 * between the amounts is computed or checked here; for example, realPayAmount is not derived from
 * amount minus discount.
 */
package com.brivitra.domain.payment.model.orderPay.model;

import java.math.BigDecimal;

/**
 * Description:订单支付金额对象
 */
public class OrderPayMoney {
    //消费金额
    private BigDecimal amount;
    //优惠金额
    private BigDecimal discount;
    //实际支付金额
    private BigDecimal realPayAmount;
    //商家实收金额
    private BigDecimal paidInAmount;
    //退款金额
    private BigDecimal refundAmount;
    //退款手续费
    private BigDecimal settlementRefundFee;
    //交易手续费
    private BigDecimal settlementTotalFee;

    /**
     * Replacing amount does not touch discount or realPayAmount. Callers who need the values to
     * stay consistent must also set realPayAmount themselves.
     */
    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setRealPayAmount(BigDecimal realPayAmount) {
        this.realPayAmount = realPayAmount;
    }

    public BigDecimal getAmount() {
        return this.amount;
    }

    public BigDecimal getDiscount() {
        return this.discount;
    }

    public BigDecimal getRealPayAmount() {
        return this.realPayAmount;
    }

    public BigDecimal getPaidInAmount() {
        return this.paidInAmount;
    }

    public BigDecimal getRefundAmount() {
        return this.refundAmount;
    }

    public BigDecimal getSettlementRefundFee() {
        return this.settlementRefundFee;
    }

    public BigDecimal getSettlementTotalFee() {
        return this.settlementTotalFee;
    }

    public OrderPayMoney(BigDecimal amount, BigDecimal discount, BigDecimal realPayAmount, BigDecimal paidInAmount,
                         BigDecimal refundAmount, BigDecimal settlementRefundFee, BigDecimal settlementTotalFee) {
        this.amount = amount;
        this.discount = discount;
        this.realPayAmount = realPayAmount;
        this.paidInAmount = paidInAmount;
        this.refundAmount = refundAmount;
        this.settlementRefundFee = settlementRefundFee;
        this.settlementTotalFee = settlementTotalFee;
    }
}
