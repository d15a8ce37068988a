/*
 * Value holder for one payment's amounts, channel choice and payment time. The short constructors
 * delegate to the full one: the ten-argument form leaves payTime null, and the nine-argument form
 * also sets attach to an empty string. A payment therefore starts unpaid and gets its time when
 * finish is called. Only finish, changePayment and setPayTime change a Payment after construction.
 */
package com.brivitra.domain.payment.service.pay.payment.model.payorder;

import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.domain.shared.model.PayTerminal;
import com.brivitra.domain.shared.model.PayType;

import java.util.Date;

/**
 * 支付信息（值对象）
 */
public class Payment {

    /** 订单金额 */
    private Money amount;
    /** 优惠金额 */
    private Money discount;
    /** 实付金额 */
    private Money realPayAmount;
    /** 实收金额 */
    private Money paidInAmount;
    /** 结算金额 */
    private Money settlementAmount;
    /**
     * Null until the payment is finished or setPayTime is called, unless a time is passed to the
     * full constructor.
     */
    private Date payTime;
    private String attach;
    private PayEntry payEntry;
    private PayType payType;
    private PayChannelId payChannelId;
    private PayTerminal payTerminal;

    public Payment(Money amount, Money discount, Money realPayAmount, Money paidInAmount, Money settlementAmount,
                   Date payTime, String attach, PayEntry payEntry, PayType payType, PayChannelId payChannelId,
                   PayTerminal payTerminal) {
        this.amount = amount;
        this.discount = discount;
        this.realPayAmount = realPayAmount;
        this.paidInAmount = paidInAmount;
        this.settlementAmount = settlementAmount;
        this.payTime = payTime;
        this.attach = attach;
        this.payEntry = payEntry;
        this.payType = payType;
        this.payChannelId = payChannelId;
        this.payTerminal = payTerminal;
    }

    public Payment(Money amount, Money discount, Money realPayAmount, Money paidInAmount, Money settlementAmount,
                   String attach, PayEntry payEntry, PayType payType, PayChannelId payChannelId, PayTerminal payTerminal) {
        this(amount, discount, realPayAmount, paidInAmount, settlementAmount, null, attach, payEntry, payType,
                payChannelId, payTerminal);
    }

    public Payment(Money amount, Money discount, Money realPayAmount, Money paidInAmount, Money settlementAmount,
                   PayEntry payEntry, PayType payType, PayChannelId payChannelId, PayTerminal payTerminal) {
        this(amount, discount, realPayAmount, paidInAmount, settlementAmount, null, "", payEntry, payType,
                payChannelId, payTerminal);
    }

    /**
     * 支付完成，记录渠道返回的金额和支付时间
     */
    public void finish(Money amount, Money discount, Money realPayAmount, Money paidInAmount, Money settlementAmount,
                       Date payTime) {
        // Every value is replaced by the figures as given; no check ties them together, such as
        // amount minus discount equalling the real pay amount.
        this.amount = amount;
        this.discount = discount;
        this.realPayAmount = realPayAmount;
        this.paidInAmount = paidInAmount;
        this.settlementAmount = settlementAmount;
        this.payTime = payTime;
    }

    /**
     * 按订单金额全额完成支付（刷卡等无优惠的通道），支付时间为当前时间
     */
    public void finish() {
        // Uses the current amount for the real, paid-in and settlement amounts with a no-argument
        // Money as discount; for an amount of 100 all three become 100, and payTime is set to now.
        finish(amount, new Money(), amount, amount, amount, new Date());
    }

    /**
     * 更换支付入口和支付通道
     */
    public void changePayment(PayEntry payEntry, PayChannelId payChannelId) {
        // Pay type and terminal stay as they were, so only the entry and channel move to the new
        // route.
        this.payEntry = payEntry;
        this.payChannelId = payChannelId;
    }

    public Money getAmount() {
        return amount;
    }

    public Money getDiscount() {
        return discount;
    }

    public Money getRealPayAmount() {
        return realPayAmount;
    }

    public Money getPaidInAmount() {
        return paidInAmount;
    }

    public Money getSettlementAmount() {
        return settlementAmount;
    }

    public Date getPayTime() {
        return payTime;
    }

    /**
     * The only setter; it lets the payment time be set apart from finish, which also sets it.
     */
    public void setPayTime(Date payTime) {
        this.payTime = payTime;
    }

    public String getAttach() {
        return attach;
    }

    public PayEntry getPayEntry() {
        return payEntry;
    }

    public PayType getPayType() {
        return payType;
    }

    public PayChannelId getPayChannelId() {
        return payChannelId;
    }

    public PayTerminal getPayTerminal() {
        return payTerminal;
    }
}
